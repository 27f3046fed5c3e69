/*
 * Holds the whole state of the add-service screen as one immutable value. It covers the busy and
 * message fields, and the upload flags, errors, ids and URLs for a project image and three
 * numbered images. It also holds the category, sub-category and club-member lists and a saved
 * flag.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

import com.jalriza.lions306c2.lions_306c2.model.dto.ClubMember
import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceCategory
import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceSubCategory

/**
 * Every field has a default, so the no-argument constructor gives an idle state with empty lists.
 * All fields are val, so a changed state needs copy() or a new instance, and data-class equality
 * compares every field.
 */
data class AddServiceActivityFragmentModel(
    val processing:Boolean = false,
    val error:String? = null,
    val success:String? = null,

    val image_upload_error:String? = null,
    val image_1_upload_error:String? = null,
    val image_2_upload_error:String? = null,
    val image_3_upload_error:String? = null,

    val saving_data_error:String? = null,

    val uploading_project_img:Boolean = false,
    val project_img_id: Int? = null,
    val project_img_url: String? = null,


    val uploading_image_1:Boolean = false,
    val uploading_image_2:Boolean = false,
    val uploading_image_3:Boolean = false,


    val image_1_id: Int? = null,
    val image_2_id: Int? = null,
    val image_3_id: Int? = null,

    val image_1_url: String? = null,
    val image_2_url: String? = null,
    val image_3_url: String? = null,

    val service_categories: List<ServiceCategory> = arrayListOf(),
    val service_sub_categories:List<ServiceSubCategory> = arrayListOf(),

    val club_members:List<ClubMember> = arrayListOf(),

    val data_saved:Boolean = false
)
