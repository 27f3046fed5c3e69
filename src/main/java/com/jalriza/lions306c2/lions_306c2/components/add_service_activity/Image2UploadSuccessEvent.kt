/*
 * Event holding a FileUploadResponse; equality, hashCode and toString all derive from that
 * response.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

import com.jalriza.lions306c2.lions_306c2.model.response.FileUploadResponse

data class Image2UploadSuccessEvent(
    val response: FileUploadResponse,
) : AddServiceActivityFragmentEvent()
