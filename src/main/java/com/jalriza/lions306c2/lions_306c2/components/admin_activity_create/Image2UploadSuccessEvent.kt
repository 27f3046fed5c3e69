/*
 * Wraps a FileUploadResponse in an AdminActivityCreateEvent, and as a data class two instances
 * holding equal responses compare equal.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

import com.jalriza.lions306c2.lions_306c2.model.response.FileUploadResponse

data class Image2UploadSuccessEvent(
    val response: FileUploadResponse
) : AdminActivityCreateEvent()
