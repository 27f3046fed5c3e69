/*
 * An AdminActivityCreateEvent that carries the message from a failed second-image upload.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

data class Image2UploadFailedEvent(
    val message: String
) : AdminActivityCreateEvent()
