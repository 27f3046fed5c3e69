/*
 * Event for a successful second-image upload, carrying the full file-upload response.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

import com.jalriza.lions306c2.lions_306c2.model.response.FileUploadResponse

data class Image2UploadSuccessEvent(
    val response: FileUploadResponse,
) : ServiceActivityEditFragmentEvent()
