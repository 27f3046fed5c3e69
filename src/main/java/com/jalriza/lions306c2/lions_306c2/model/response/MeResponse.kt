/*
 * Holds the signed-in user's profile together with that user's club memberships and the service
 * and administration category lists. Moshi builds its JSON adapter from this class.
 */
package com.jalriza.lions306c2.lions_306c2.model.response

import com.jalriza.lions306c2.lions_306c2.model.dto.AdminCategory
import com.jalriza.lions306c2.lions_306c2.model.dto.AdminSubCategory
import com.jalriza.lions306c2.lions_306c2.model.dto.ClubMember
import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceCategory
import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceSubCategory
import com.squareup.moshi.JsonClass

/**
 * With generated adapters, every non-null property without a default must be present and non-null
 * in the JSON, or reading fails; only image, club_id, zone_id and region_id may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class MeResponse(
    val name: String,
    val email: String,
    val user_id: Int,
    val member_id: String,
    val permissions: List<Int>,
    val roles: List<Int>,
    val ranks: List<Int>,
    val club_members: List<ClubMember>,
    val service_categories: List<ServiceCategory>,
    val service_sub_categories: List<ServiceSubCategory>,
    val administration_categories: List<AdminCategory>,
    val administration_sub_categories: List<AdminSubCategory>,
    val image: String?,
    val club_id: String?,
    val zone_id: String?,
    val region_id: String?
)
