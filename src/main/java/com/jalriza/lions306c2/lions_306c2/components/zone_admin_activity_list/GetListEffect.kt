/*
 * Effect that carries a page size and a page number as plain integers.
 */
package com.jalriza.lions306c2.lions_306c2.components.zone_admin_activity_list

data class GetListEffect(val page_size: Int, val page: Int): ZoneAdminActivityEffect()
