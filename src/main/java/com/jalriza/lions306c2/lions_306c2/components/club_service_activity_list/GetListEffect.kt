/*
 * Effect carrying the page size and the page number to fetch.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_service_activity_list

data class GetListEffect(
    val page_size: Int,
    val page: Int
) : ClubServiceActivityListEffect()
