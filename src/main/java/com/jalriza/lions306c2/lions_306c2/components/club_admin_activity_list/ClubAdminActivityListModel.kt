/*
 * Immutable state of the list screen: page number, page size 16, loading and error flags, server
 * total and loaded items; loading starts true.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_admin_activity_list

import com.jalriza.lions306c2.lions_306c2.model.dto.AdministrationActivity

data class ClubAdminActivityListModel(
    val page:Int = 0,
    val page_size:Int = 16,
    val loading: Boolean = true,
    val total: Int = 0,
    val error: Boolean = false,
    val list:List<AdministrationActivity> = emptyList()

)
