/*
 * Event that the update function turns into an error state plus UnauthenticatedEffect.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_view

object Unauthenticated : ServiceActivityViewEvent()
