/*
 * Holds a list of permission ids plus optional user, club, zone and region ids.
 */
package com.jalriza.lions306c2.lions_306c2.model.dto

data class SessionInfo(
    val permissions: List<Int>,
    val user_id: Int?,
    val club_id: Int?,
    val zone_id: Int?,
    val region_id: Int?
)
