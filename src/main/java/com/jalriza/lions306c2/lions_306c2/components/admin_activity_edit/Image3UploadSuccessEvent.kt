/*
 * Event wrapping the FileUploadResponse returned for an Image3 upload, compared by value.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

import com.jalriza.lions306c2.lions_306c2.model.response.FileUploadResponse

data class Image3UploadSuccessEvent(val response: FileUploadResponse): AdminActivityEditEvent()
