/*
 * Event that carries an AdministrationActivityListResponse through the event stream as a non-null
 * value.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_admin_activity_list

import com.jalriza.lions306c2.lions_306c2.model.response.AdministrationActivityListResponse

data class GetListSuccess(
    val response: AdministrationActivityListResponse
) : RegionAdminActivityEvent()
