/*
 * Carries four required String fields for Moshi: id, name, email and token.
 */
package com.jalriza.lions306c2.lions_306c2.model.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthDto(
    val id: String,
    val name: String,
    val email: String,
    val token: String
)
