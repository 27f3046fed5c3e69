/*
 * Event carrying a fetched page; update appends its data and takes its current_page and total.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_service_activity_list

import com.jalriza.lions306c2.lions_306c2.model.response.ServiceActivityListResponse

data class GetListSuccess(val response: ServiceActivityListResponse) : CpeServiceActivityEvent()
