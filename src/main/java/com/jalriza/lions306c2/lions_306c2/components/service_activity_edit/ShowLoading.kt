/*
 * Singleton event with no payload; every use shares one instance, so a plain identity check
 * matches it.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

object ShowLoading : ServiceActivityEditFragmentEvent()
