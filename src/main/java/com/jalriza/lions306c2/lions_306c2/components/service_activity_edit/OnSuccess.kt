/*
 * Success event that pairs the loaded service activity info with an optional, nullable message.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

import com.jalriza.lions306c2.lions_306c2.model.response.ServiceActivityInfoResponse

data class OnSuccess(
    val data: ServiceActivityInfoResponse,
    val msg: String?,
) : ServiceActivityEditFragmentEvent()
