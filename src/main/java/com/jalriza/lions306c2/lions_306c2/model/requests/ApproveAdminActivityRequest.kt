/*
 * Approval body whose points_allowed is sent as a String, not a number.
 */
package com.jalriza.lions306c2.lions_306c2.model.requests

data class ApproveAdminActivityRequest(
    val points_allowed: String
)
