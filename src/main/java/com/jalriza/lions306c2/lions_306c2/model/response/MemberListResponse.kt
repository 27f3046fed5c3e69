/*
 * Holds one page of Member entries together with the current page number and a total.
 */
package com.jalriza.lions306c2.lions_306c2.model.response

import com.jalriza.lions306c2.lions_306c2.model.dto.Member
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberListResponse(
    val current_page: Int,
    val total: Int,
    val `data`: List<Member>
)
