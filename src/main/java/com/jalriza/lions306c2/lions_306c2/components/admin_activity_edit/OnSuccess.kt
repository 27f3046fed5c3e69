package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

import com.jalriza.lions306c2.lions_306c2.model.response.AdminActivityInfoResponse

/**
 * Event pairing an AdminActivityInfoResponse with an optional message; the message may be null,
 * and equality compares both.
 */
data class OnSuccess(val data: AdminActivityInfoResponse, val msg: String?): AdminActivityEditEvent()
