/*
 * Carries a String message as an AdminActivityCreateEvent, and matching on the class is the only
 * way to separate it from Image3UploadFailedEvent.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

data class Image4UploadFailedEvent(
    val message: String
) : AdminActivityCreateEvent()
