/*
 * Carries a String message as an AdminActivityCreateEvent, with the same shape as SaveFailedEvent,
 * so only the class separates the two.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

data class SaveSuccessEvent(
    val message: String,
) : AdminActivityCreateEvent()
