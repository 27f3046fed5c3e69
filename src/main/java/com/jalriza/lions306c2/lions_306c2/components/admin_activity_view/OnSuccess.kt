/*
 * Event pairing a non-null AdminActivityInfoResponse with a message that may be null.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

import com.jalriza.lions306c2.lions_306c2.model.response.AdminActivityInfoResponse

data class OnSuccess(
    val data: AdminActivityInfoResponse,
    val msg: String?
) : AdminActivityViewEvent()
