/*
 * Event carrying the fetched service activity info from a non-401 response.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_view

import com.jalriza.lions306c2.lions_306c2.model.response.ServiceActivityInfoResponse

data class OnSuccess(val data: ServiceActivityInfoResponse): ServiceActivityViewEvent()
