/*
 * Effect carrying the page number and size for one repository fetch.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_admin_activity_list

data class GetListEffect(
    val page_size: Int,
    val page: Int
): CpeAdminActivityEffect()
