/*
 * Collects profile fields: username and gender are required, and the other ten may be null.
 */
package com.jalriza.lions306c2.lions_306c2.model.requests

data class UpdateProfileRequest(
    val username: String,
    val gender: Int,
    val email: String?,
    val mobile_number: String?,
    val birthday: String?,
    val address: String?,
    val home_number: String?,
    val office_number: String?,
    val occupation: String?,
    val designation: String?,
    val employer: String?,
    val occupation_description: String?
)
