/*
 * Pairs a member id with a password, and both are required non-null strings.
 */
package com.jalriza.lions306c2.lions_306c2.model.requests

data class LoginInfo(
    val member_id: String,
    val password: String,
)
