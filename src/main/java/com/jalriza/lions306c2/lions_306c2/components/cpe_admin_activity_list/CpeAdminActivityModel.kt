/*
 * Holds the last loaded page (0 when none), page size, loading and error flags, server total and
 * accumulated activities.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_admin_activity_list

import com.jalriza.lions306c2.lions_306c2.model.dto.AdministrationActivity

data class CpeAdminActivityModel(
    val page:Int = 0,
    val page_size: Int = 16,
    val loading: Boolean = true,
    val total: Int = 0,
    val error: Boolean = false,
    val list: List<AdministrationActivity> = listOf()
)
