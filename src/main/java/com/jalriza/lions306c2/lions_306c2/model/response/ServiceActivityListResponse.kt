/*
 * Holds one page of service activities: its page number, an overall total and the page's items.
 */
package com.jalriza.lions306c2.lions_306c2.model.response

import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceActivity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceActivityListResponse(
    val current_page : Int ,
    val total : Int ,
    val data : List<ServiceActivity>
)
