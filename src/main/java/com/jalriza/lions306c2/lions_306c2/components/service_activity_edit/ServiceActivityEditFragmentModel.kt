/*
 * Holds the state of a form for editing a service activity as one immutable value. It covers busy
 * flags, error and success messages, and the id and URL of a project image and three further
 * images. It also holds the category, sub-category and club member lists and the form's field
 * values. Every field has a default, so a no-argument instance has every flag false, every
 * optional value null and every list empty.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

import com.jalriza.lions306c2.lions_306c2.model.dto.ClubMember
import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceCategory
import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceSubCategory

/**
 * As a data class it gets copy(), which can derive a new state by changing only some fields. It
 * also gets equals(), which compares all fields. Number-like inputs such as qty, final_value and
 * project_hours are stored as nullable Strings. Ids and rc_participated are nullable Ints.
 */
data class ServiceActivityEditFragmentModel(
    val id: Int? = null,
    val processing: Boolean = false,
    val loading: Boolean = false,
    val error: String? = null,
    val success: String? = null,
    val image_upload_error: String? = null,
    val image_1_upload_error: String? = null,
    val image_2_upload_error: String? = null,
    val image_3_upload_error: String? = null,
    val saving_data_error: String? = null,
    val uploading_project_img: Boolean = false,
    val project_img_id: Int? = null,
    val project_img_url: String? = null,
    val uploading_image_1: Boolean = false,
    val uploading_image_2: Boolean = false,
    val uploading_image_3: Boolean = false,
    val image_1_id: Int? = null,
    val image_2_id: Int? = null,
    val image_3_id: Int? = null,
    val image_1_url: String? = null,
    val image_2_url: String? = null,
    val image_3_url: String? = null,
    val service_categories: List<ServiceCategory> = ArrayList<ServiceCategory>(),
    val service_sub_categories: List<ServiceSubCategory> = ArrayList<ServiceSubCategory>(),
    val club_members: List<ClubMember> = ArrayList<ClubMember>(),
    val data_saved: Boolean = false,
    val title: String? = null,
    val description: String? = null,
    val final_value: String? = null,
    val qty: String? = null,
    val project_date: String? = null,
    val venue: String? = null,
    val project_hours: String? = null,
    val beneficiaries: String? = null,
    val funds_donated: String? = null,
    val rc_participated: Int? = null,
    val project_type: Int? = null,
    val project_type_value_id: Int? = null,
    val chairman_id: Int? = null
)
