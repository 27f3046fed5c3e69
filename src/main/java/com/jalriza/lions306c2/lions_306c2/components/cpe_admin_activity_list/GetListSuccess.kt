/*
 * Fetched-page event; update appends its data and stores current_page and total.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_admin_activity_list

import com.jalriza.lions306c2.lions_306c2.model.response.AdministrationActivityListResponse

data class GetListSuccess(val response: AdministrationActivityListResponse): CpeAdminActivityEvent()
