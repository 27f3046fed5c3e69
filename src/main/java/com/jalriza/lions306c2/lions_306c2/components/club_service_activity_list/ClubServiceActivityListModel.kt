/*
 * Immutable state for the paged service-activity list; page holds the last page loaded, and is
 * zero before any page arrives.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_service_activity_list

import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceActivity

data class ClubServiceActivityListModel(
    val page: Int = 0,
    val page_size: Int = 16,
    val loading: Boolean = true,
    val total: Int = 0,
    val error: Boolean = false,
    val list: List<ServiceActivity> = emptyList()
)
