/*
 * Event wrapping a FileUploadResponse; data-class equality delegates to that response's own equals
 * method.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

import com.jalriza.lions306c2.lions_306c2.model.response.FileUploadResponse

data class FileUploadSuccessEvent(
    val response: FileUploadResponse,
) : AddServiceActivityFragmentEvent()
