/*
 * Holds one page of administration activities: the current page number, a total count and the
 * activities themselves.
 */
package com.jalriza.lions306c2.lions_306c2.model.response

import com.jalriza.lions306c2.lions_306c2.model.dto.AdministrationActivity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdministrationActivityListResponse(
    val current_page: Int,
    val total: Int,
    val data: List<AdministrationActivity>
)
