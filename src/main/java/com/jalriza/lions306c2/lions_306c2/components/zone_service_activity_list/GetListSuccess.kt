/*
 * Declares an event that wraps a ServiceActivityListResponse, so the response travels with the
 * event as one value.
 */
package com.jalriza.lions306c2.lions_306c2.components.zone_service_activity_list

import com.jalriza.lions306c2.lions_306c2.model.response.ServiceActivityListResponse

data class GetListSuccess(val response: ServiceActivityListResponse): ZoneServiceActivityEvent()
