/*
 * Sealed base for every effect; a `when` over it can be exhaustive.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

sealed class ServiceActivityEditFragmentEffect
