/*
 * Event carrying a non-null failure message string for an Image4 upload.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

data class Image4UploadFailedEvent(val message: String): AdminActivityEditEvent()
