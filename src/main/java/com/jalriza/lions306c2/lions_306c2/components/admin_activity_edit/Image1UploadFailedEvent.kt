/*
 * An AdminActivityEditEvent carrying a String message, named for a failed image 1 upload.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

data class Image1UploadFailedEvent(val message: String) : AdminActivityEditEvent()
