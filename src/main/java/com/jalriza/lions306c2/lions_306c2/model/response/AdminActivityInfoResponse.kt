/*
 * Holds one activity record decoded from a JSON response, with its approval flags, image ids and
 * sources, and the names of its club, categories and creator.
 */
package com.jalriza.lions306c2.lions_306c2.model.response

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter at build time and matches JSON keys to the property names
 * exactly, so keys stay snake_case. Nullable fields decode absent keys as null, but a missing or
 * null images array makes decoding fail.
 */
@JsonClass(generateAdapter = true)
data class AdminActivityInfoResponse(
    val id: Int?,
    val date: String?,
    val type: Int?,
    val title: String?,
    val description: String?,
    val points: String?,
    val points_allowed: String?,
    val cpe_comments: String?,
    val status: Int?,
    val lion_year: String?,
    val created_uid: Int?,
    val updated_uid: Int?,
    val created: String?,
    val updated: String?,
    val club_id: Int?,
    val region_id: Int?,
    val zone_id: Int?,
    val club_secretary_approval: Int?,
    val rc_zc_approval: Int?,
    val rc_approval: Int?,
    val cpe_approval: Int?,
    val admin_type_value_id: Int?,
    val img_1: Int?,
    val img_2: Int?,
    val img_3: Int?,
    val img_4: Int?,
    val reject_msg: String?,
    val images: List<String>,
    val image1_src: String?,
    val image2_src: String?,
    val image3_src: String?,
    val image4_src: String?,
    val club_name: String?,
    val category_name: String?,
    val sub_category_name: String?,
    val created_by_name: String?,
    val created_by_image_src: String?
) {
}
