/*
 * Pairs a file's integer id with its url string for JSON mapping.
 */
package com.jalriza.lions306c2.lions_306c2.model.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class File(
    val id: Int,
    val url: String
)
