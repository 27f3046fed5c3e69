/*
 * One member record as read from JSON, with the property names used as the JSON keys. Only id and
 * username are required and non-null; any other field may be absent or null. Moshi uses
 * MemberJsonAdapter for this class.
 */
package com.jalriza.lions306c2.lions_306c2.model.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Member(
    val id: Int,
    val username: String,
    val email: String?,
    val member_id: String?,
    val spouce: String?,
    val status: Int?,
    val last_login: String?,
    val birthday: String?,
    val mobile_number: String?,
    val home_number: String?,
    val office_number: String?,
    val joined: String?,
    val gender: String?,
    val address: String?,
    val occupation: String?,
    val designation: String?,
    val employer: String?,
    val occupation_description: String?,
    val club_name: String?,
    val image_src: String?,
    val ranks: List<String>?,
    val picture: Int?
)
