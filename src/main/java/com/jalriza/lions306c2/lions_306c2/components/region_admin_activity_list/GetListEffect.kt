/*
 * Effect carrying a page size and page number as plain integers.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_admin_activity_list

data class GetListEffect(
    val page_size: Int,
    val page: Int,
) : RegionAdminActivityEffect()
