/*
 * Event for a failed third-image upload, carrying a non-null failure message.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

data class Image3UploadFailedEvent(
    val message: String,
) : ServiceActivityEditFragmentEvent()
