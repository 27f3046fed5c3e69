/*
 * Holds, as one immutable value, an admin activity's text, images, category, club, date and
 * points, its approval fields and rejection message, plus loading, processing and error flags.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

/**
 * A default instance has loading true, data_loaded false, empty images and permissions, and every
 * other field null; since all fields are val, a changed state comes from copy.
 */
data class AdminActivityViewModel(
        val user_id: Int? = null,
        val user_club_id: Int? = null,
        val user_zone_id: Int? = null,
        val user_region_id: Int? = null,
        val zone_id: Int? = null,
        val region_id: Int? = null,
        val title: String? = null,
        val description: String? = null,
        val images: List<String> = listOf(),
        val category_name: String? = null,
        val sub_category_name: String? = null,
        val club_name: String? = null,
        val date: String? = null,
        // approvers
        val club_secretary_approval: Int? = null,
        val rc_zc_approval: Int? = null,
        val rc_approval: Int? = null,
        val cpe_approval: Int? = null,
        // reject msg
        val reject_msg: String? = null,
        val loading: Boolean = true,
        val processing: Boolean = false,
        val error: Boolean = false,
        val message: String? = null,
        val permissions: List<Int> = listOf(),
        val created_uid: Int? = null,
        val type: Int? = null,
        val admin_type_value_id: Int? = null,
        val points: String? = null,
        val points_allowed: String? = null,
        val data_loaded: Boolean = false
)
