/*
 * Event that reports a failed list load, with an optional message.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_service_activity_list

data class GetListError(val message: String?): RegionServiceActivityEvent()
