/*
 * Carries a String message as an AdminActivityCreateEvent, and the trailing comma after the
 * parameter is valid Kotlin.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

data class SaveFailedEvent(
    val message: String,
) : AdminActivityCreateEvent()
