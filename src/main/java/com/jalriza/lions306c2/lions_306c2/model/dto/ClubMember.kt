/*
 * Club member record; only email may be null or left out of the JSON.
 */
package com.jalriza.lions306c2.lions_306c2.model.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClubMember(
    val id: Int,
    val username: String,
    val email: String?
)
