package com.jalriza.lions306c2.lions_306c2.model.response

/**
 * The stored file: id is what a form sends back to the server, url is where the image is shown.
 */
data class FileUploadResponse(
    val id: Int,
    val url: String
)
