/*
 * Holds one announcement: a required Int id and four nullable text fields.
 */
package com.jalriza.lions306c2.lions_306c2.model.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Announcement (
    val id: Int,
    val title: String?,
    val image_src: String?,
    val created: String?,
    val body: String?
)
