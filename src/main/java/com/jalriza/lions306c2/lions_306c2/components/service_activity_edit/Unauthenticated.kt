/*
 * Singleton ServiceActivityEditFragmentEvent without data; a `when` branch matches it by the
 * object itself.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

object Unauthenticated : ServiceActivityEditFragmentEvent()
