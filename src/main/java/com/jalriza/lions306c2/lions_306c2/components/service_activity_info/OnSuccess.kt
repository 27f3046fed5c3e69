/*
 * Event that carries a ServiceActivityInfoResponse and an optional message, with data-class
 * equality over both fields.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_info

import com.jalriza.lions306c2.lions_306c2.model.response.ServiceActivityInfoResponse

data class OnSuccess(
    val data: ServiceActivityInfoResponse,
    val msg: String?
) : ServiceActivityInfoEvent()
