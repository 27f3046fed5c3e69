/*
 * Wraps a FileUploadResponse in an AdminActivityCreateEvent, and its class alone separates it from
 * the other upload success events.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

import com.jalriza.lions306c2.lions_306c2.model.response.FileUploadResponse

data class Image4UploadSuccessEvent(
    val response: FileUploadResponse
) : AdminActivityCreateEvent()
