package com.jalriza.lions306c2.lions_306c2.model.response

/**
 * Nothing of the reply is read; any object parses.
 */
data class FileDeleteResponse(
    val status: Boolean?
)
