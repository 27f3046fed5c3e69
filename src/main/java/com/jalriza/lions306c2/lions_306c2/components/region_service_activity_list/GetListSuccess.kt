/*
 * Event that delivers a loaded ServiceActivityListResponse back into the region event stream.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_service_activity_list

import com.jalriza.lions306c2.lions_306c2.model.response.ServiceActivityListResponse

data class GetListSuccess(val response: ServiceActivityListResponse): RegionServiceActivityEvent()
