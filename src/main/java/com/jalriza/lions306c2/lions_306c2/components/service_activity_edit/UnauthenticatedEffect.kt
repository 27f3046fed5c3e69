/*
 * Singleton effect with no fields, a ServiceActivityEditFragmentEffect separate from the
 * Unauthenticated event.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

object UnauthenticatedEffect : ServiceActivityEditFragmentEffect()
