/*
 * An AdminActivityCreateEvent that carries the message from a failed first-image upload.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

data class Image1UploadFailedEvent(
    val message: String
) : AdminActivityCreateEvent()
