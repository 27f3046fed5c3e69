/*
 * Nullable id, user_id and error fields of a token-store reply.
 */
package com.jalriza.lions306c2.lions_306c2.model.response

data class StoreFcmTokenResponse(
    val id: Int?,
    val user_id: Int?,
    val error:String?
)
