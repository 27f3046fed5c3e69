/*
 * Category record with required id and title and optional code.
 */
package com.jalriza.lions306c2.lions_306c2.model.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceCategory(
    val id: Int,
    val title: String,
    val code: String?
)
