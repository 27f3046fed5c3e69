/*
 * Immutable edit-profile state holding status flags, messages and nullable profile fields; every
 * field has a default, so calling the constructor with no arguments gives an idle, empty model,
 * and changes are made with copy().
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile

data class EditProfileModel(
    val processing: Boolean = false,
    val loading: Boolean = false,
    val error: String? = null,
    val success: String? = null,
    val data_updated: Boolean = false,
    val data_saved: Boolean = false,

    val username: String? = null,
    val gender: String? = null,
    val mobile_number: String? = null,
    val birthday: String? = null,
    val address: String? = null,
    val home_number: String? = null,
    val office_number: String? = null,
    val occupation: String? = null,
    val designation: String? = null,
    val employer: String? = null,
    val occupation_description: String? = null,
    val email: String? = null,
    val picture: Int? = null,
    val image_src: String? = null,
    val image_upload_error: String? = null
)
