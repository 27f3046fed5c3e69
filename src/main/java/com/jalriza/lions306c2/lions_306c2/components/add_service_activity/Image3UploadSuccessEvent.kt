/*
 * An AddServiceActivityFragmentEvent that carries the FileUploadResponse from a successful Image3
 * upload.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

import com.jalriza.lions306c2.lions_306c2.model.response.FileUploadResponse

data class Image3UploadSuccessEvent(val response: FileUploadResponse)
    : AddServiceActivityFragmentEvent()
