/*
 * Holds one service activity record decoded from JSON, covering dates, funds, approval flags,
 * participants, images and category names. Each property name is used directly as its JSON key,
 * including the capitalized Project_type_value_id, so renaming a property changes the key it
 * reads. Only id and title are non-null.
 */
package com.jalriza.lions306c2.lions_306c2.model.dto

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter at compile time. A JSON object that lacks id or title, or
 * holds null for either, fails to parse instead of producing a partial object.
 */
@JsonClass(generateAdapter = true)
data class ServiceActivity(
    val uuid: Int?,
    val id: Int,
    val project_date: String?,
    val venue: String?,
    val description: String?,
    val beneficiaries: String?,
    val project_hours: String?,
    val status: Int?,
    val final_value: String?,
    val rc_attended: Int?,
    val zc_attended: Int?,
    val reject_message: String?,
    val qty: Int?,
    val funds_raised: Double?,
    val funds_donated: Double?,
    val rc_participated: Int?,
    val zc_participated: Int?,
    val club_secretary_approval: Int?,
    val club_president_approval: Int?,
    val rc_zc_approval: Int?,
    val rc_approval: Int?,
    val cpe_approval: Int?,
    val cpe_comments: String?,
    val project_type: Int?,
    val Project_type_value_id: Int?,
    val chairman_id: Int?,
    val title: String,
    val unlimited_beneficiaries: Int?,
    val image_src: String?,
    val chairman_src: String?,
    val club_name: String?,
    val created_by_name: String?,
    val created_by_image_src: String?,
    val category_name: String?,
    val sub_category_name: String?,
    val created: String?
)
