/*
 * State of the list screen: paging values, loading and error flags, the server total and the items
 * loaded so far.
 */
package com.jalriza.lions306c2.lions_306c2.components.zone_service_activity_list

import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceActivity

data class ZoneServiceActivityModel(
    val page: Int = 0,
    val page_size: Int = 16,
    val loading: Boolean = true,
    val total: Int = 0,
    val error: Boolean = false,
    val list: List<ServiceActivity> = listOf()
)
