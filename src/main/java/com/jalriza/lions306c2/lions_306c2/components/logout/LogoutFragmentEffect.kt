/*
 * Sealed root of logout effects, routed by subtype to their handlers.
 */
package com.jalriza.lions306c2.lions_306c2.components.logout

sealed class LogoutFragmentEffect
