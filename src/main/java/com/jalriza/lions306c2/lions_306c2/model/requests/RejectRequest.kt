/*
 * Wraps a single rejection message, which may be null.
 */
package com.jalriza.lions306c2.lions_306c2.model.requests

data class RejectRequest(
    val reject_msg: String?
)
