/*
 * An AdminActivityCreateEvent that wraps the FileUploadResponse returned by a successful
 * first-image upload.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

import com.jalriza.lions306c2.lions_306c2.model.response.FileUploadResponse

data class Image1UploadSuccessEvent(
    val response: FileUploadResponse
) : AdminActivityCreateEvent()
