/*
 * Screen state for paging: last loaded page, a 16-row page size, loading and error flags, the
 * server total and the rows loaded so far.
 */
package com.jalriza.lions306c2.lions_306c2.components.zone_admin_activity_list

import com.jalriza.lions306c2.lions_306c2.model.dto.AdministrationActivity

data class ZoneAdminActivityModel(
    val page: Int = 0,
    val page_size: Int = 16,
    val loading: Boolean = true,
    val total: Int = 0,
    val error: Boolean = false,
    val list: List<AdministrationActivity> = emptyList()
)
