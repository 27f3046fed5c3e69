/*
 * Holds one page of announcements: the current page number, a total count and the announcement
 * list.
 */
package com.jalriza.lions306c2.lions_306c2.model.response

import com.jalriza.lions306c2.lions_306c2.model.dto.Announcement
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnnouncementListResponse(
    val current_page: Int,
    val total: Int,
    val data: List<Announcement>
)
