/*
 * Holds the list screen's state: items build up across pages, and page records the last page
 * number the server returned.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_admin_activity_list

import com.jalriza.lions306c2.lions_306c2.model.dto.AdministrationActivity

data class RegionAdminActivityModel(
    val page:Int = 0,
    val page_size:Int = 16,
    val loading : Boolean = true,
    val total:Int = 0,
    val error:Boolean = false,
    val list : List<AdministrationActivity> = listOf()
)
