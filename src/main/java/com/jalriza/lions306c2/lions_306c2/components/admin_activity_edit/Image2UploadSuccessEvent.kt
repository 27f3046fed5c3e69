/*
 * Event carrying the FileUploadResponse from an Image2 upload, typed as an AdminActivityEditEvent.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

import com.jalriza.lions306c2.lions_306c2.model.response.FileUploadResponse

data class Image2UploadSuccessEvent(val response: FileUploadResponse): AdminActivityEditEvent()
