/*
 * Event that wraps one AdministrationActivityListResponse, with data-class equality and copy.
 */
package com.jalriza.lions306c2.lions_306c2.components.zone_admin_activity_list

import com.jalriza.lions306c2.lions_306c2.model.response.AdministrationActivityListResponse

data class GetListSuccess(val response: AdministrationActivityListResponse): ZoneAdminActivityEvent()
