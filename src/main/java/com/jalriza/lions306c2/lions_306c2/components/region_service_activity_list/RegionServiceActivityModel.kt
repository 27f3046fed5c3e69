/*
 * Immutable paging state for the service-activity list, defaulting to page 0, 16 per page, loading
 * true and an empty list.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_service_activity_list

import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceActivity

data class RegionServiceActivityModel(
    val page:Int = 0,
    val page_size:Int = 16,
    val loading:Boolean = true,
    val total: Int = 0,
    val error: Boolean = false,
    val list: List<ServiceActivity> = listOf(),
)
