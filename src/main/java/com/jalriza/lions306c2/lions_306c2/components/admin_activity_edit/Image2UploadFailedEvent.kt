/*
 * An AdminActivityEditEvent carrying a String message, named for a failed image 2 upload.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

data class Image2UploadFailedEvent(val message: String) : AdminActivityEditEvent()
