/*
 * An AdminActivityEditEvent wrapping one FileUploadResponse, named for a successful image 1
 * upload.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

import com.jalriza.lions306c2.lions_306c2.model.response.FileUploadResponse

data class Image1UploadSuccessEvent(val response: FileUploadResponse) : AdminActivityEditEvent()
