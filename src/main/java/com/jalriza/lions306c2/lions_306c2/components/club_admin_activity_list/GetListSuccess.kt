/*
 * Event carrying a fetched page; update appends its data and takes its page and total.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_admin_activity_list

import com.jalriza.lions306c2.lions_306c2.model.response.AdministrationActivityListResponse

data class GetListSuccess(val response : AdministrationActivityListResponse): ClubAdminActivityLIstEvent()
