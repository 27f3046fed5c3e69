/*
 * Body that pairs a key with an image held as a String.
 */
package com.jalriza.lions306c2.lions_306c2.model.requests

data class FileUploadRequest(
    val key: String,
    val image: String
)
