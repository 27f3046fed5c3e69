/*
 * Carries a String message as an AdminActivityCreateEvent, and the class alone, not any field,
 * marks which image it concerns.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

data class Image3UploadFailedEvent(
    val message: String
) : AdminActivityCreateEvent()
