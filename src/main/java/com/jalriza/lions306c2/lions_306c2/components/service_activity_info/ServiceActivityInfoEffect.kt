/*
 * Sealed root of the effects, so a when over its subclasses can be exhaustive.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_info

sealed class ServiceActivityInfoEffect
