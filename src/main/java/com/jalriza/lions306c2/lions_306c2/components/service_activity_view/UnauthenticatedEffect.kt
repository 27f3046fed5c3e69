/*
 * Effect emitted only when the update function receives the Unauthenticated event.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_view

object UnauthenticatedEffect : ServiceActivityViewEffect()
