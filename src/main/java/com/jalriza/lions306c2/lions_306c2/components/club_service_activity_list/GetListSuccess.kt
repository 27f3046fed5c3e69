/*
 * Event carrying a fetched page, its page number and the total count.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_service_activity_list

import com.jalriza.lions306c2.lions_306c2.model.response.ServiceActivityListResponse

data class GetListSuccess(
    val response: ServiceActivityListResponse
) : ClubServiceActivityListEvent()
