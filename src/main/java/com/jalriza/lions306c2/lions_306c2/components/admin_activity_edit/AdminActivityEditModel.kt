/*
 * Holds the state of an admin activity edit form: loading and processing flags, error and success
 * messages, the activity's title, date, description and type fields, category and sub-category
 * lists, and four image slots, each with its own upload flag, error, id and url.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

import com.jalriza.lions306c2.lions_306c2.model.dto.AdminCategory
import com.jalriza.lions306c2.lions_306c2.model.dto.AdminSubCategory

/**
 * Every property has a default, so the no-argument constructor gives an empty, idle state; as a
 * data class, changes are made with copy and equality compares all properties.
 */
data class AdminActivityEditModel(

    val processing: Boolean = false,

    val loading: Boolean = false,

    val error: String? = null,

    val success: String? = null,

    val image_1_upload_error: String? = null,

    val image_2_upload_error: String? = null,

    val image_3_upload_error: String? = null,

    val image_4_upload_error: String? = null,

    val saving_data_error : String? = null,

    val uploading_image_1: Boolean = false,

    val uploading_image_2: Boolean = false,

    val uploading_image_3: Boolean = false,

    val uploading_image_4: Boolean = false,

    val image_1_id: Int? = null,

    val image_2_id: Int? = null,

    val image_3_id: Int? = null,

    val image_4_id: Int? = null,

    val image_1_url: String? = null,

    val image_2_url: String? = null,

    val image_3_url: String? = null,

    val image_4_url: String? = null,

    val admin_categories : List<AdminCategory> = ArrayList(),

    val admin_sub_categories : List<AdminSubCategory> = ArrayList(),

    val data_saved : Boolean = false,

    val title : String? = null,

    val date : String? = null,

    val description : String? = null,

    val type : Int? = null,

    val admin_type_value_id :Int? = null,

    val data_updated : Boolean = false
)
