/*
 * Sealed root of logout events; the update's when must cover every subtype.
 */
package com.jalriza.lions306c2.lions_306c2.components.logout

sealed class LogoutFragmentEvent
