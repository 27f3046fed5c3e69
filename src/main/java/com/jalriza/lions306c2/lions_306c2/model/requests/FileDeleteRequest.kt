/*
 * Body that names a key and the list of file ids to delete.
 */
package com.jalriza.lions306c2.lions_306c2.model.requests

data class FileDeleteRequest(
    val key: String,
    val file_ids: List<Int>
)
