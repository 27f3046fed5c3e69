package com.jalriza.lions306c2.lions_306c2.model.response

import com.squareup.moshi.JsonClass

/**
 * Moshi finds LoginResponseJsonAdapter by name, so fields here must match it. Every field is
 * nullable: a failed login carries only error.
 */
@JsonClass(generateAdapter = true)
data class LoginResponse(
    val access_token: String?,
    val error: String?,
    val name: String?,
    val email: String?,
    val user_id: Int?,
    val member_id: String?,
    val permissions: List<Int>?,
    val roles: List<Int>?,
    val ranks: List<Int>?,
    val club_id: String?,
    val zone_id: String?,
    val region_id: String?,
    val image: String?
)
