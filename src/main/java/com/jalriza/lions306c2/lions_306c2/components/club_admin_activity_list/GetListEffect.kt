/*
 * Effect carrying the page size and page number for one repository request.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_admin_activity_list

data class GetListEffect(val page_size: Int, val page: Int) : ClubAdminActivityListEffect()
