/*
 * Event that carries the server's response to a successful file upload.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

import com.jalriza.lions306c2.lions_306c2.model.response.FileUploadResponse

data class FileUploadSuccessEvent(
    val response: FileUploadResponse,
) : ServiceActivityEditFragmentEvent()
