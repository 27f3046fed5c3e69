/*
 * Holds the state of an admin form for creating an activity as one immutable value: overall
 * progress and messages, four parallel image slots each with an upload flag, error, id and URL,
 * the category and sub-category choices, and a saved flag.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

import com.jalriza.lions306c2.lions_306c2.model.dto.AdminCategory
import com.jalriza.lions306c2.lions_306c2.model.dto.AdminSubCategory

/**
 * Every property has a default, so the no-argument constructor gives an idle state with empty
 * lists and no images; being a data class, it can be updated through copy() with named arguments.
 */
data class AdminActivityCreateModel(
    val processing: Boolean = false,
    val error: String? = null,
    val success: String? = null,

    // image upload errors
    val image_1_upload_error: String? = null,
    val image_2_upload_error: String? = null,
    val image_3_upload_error: String? = null,
    val image_4_upload_error: String? = null,

    // activity saving error
    val saving_data_error: String? = null,

    val uploading_image_1: Boolean = false,
    val uploading_image_2: Boolean = false,
    val uploading_image_3: Boolean = false,
    val uploading_image_4: Boolean = false,

    val image_1_id: Int? =null,
    val image_2_id: Int? =null,
    val image_3_id: Int? =null,
    val image_4_id: Int? =null,

    val image_1_url: String? =null,
    val image_2_url: String? =null,
    val image_3_url: String? =null,
    val image_4_url: String? =null,

    val admin_categories: List<AdminCategory> = arrayListOf(),
    val admin_sub_categories: List<AdminSubCategory> = arrayListOf(),

    val data_saved: Boolean = false
)
