/*
 * Subcategory record with required id, title and project_type, and optional code.
 */
package com.jalriza.lions306c2.lions_306c2.model.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceSubCategory(
    val id: Int,
    val title: String,
    val code: String?,
    val project_type: Int
)
