/*
 * Event wrapping a FileUploadResponse; two events are equal when their responses are equal.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

import com.jalriza.lions306c2.lions_306c2.model.response.FileUploadResponse

data class Image1UploadSuccessEvent(
    val response: FileUploadResponse,
) : AddServiceActivityFragmentEvent()
