/*
 * Carries ten values as one ApplicationEvent, with equality, hashing and copy derived from all ten
 * constructor fields.
 */
package com.jalriza.lions306c2.lions_306c2.state

data class UpdateAuthState(
    val user_id: Int,
    val user_name: String?,
    val email: String?,
    val token: String?,
    val permissions: List<Int>,
    val roles: List<Int>,
    val ranks: List<Int>,
    val is_loged_id: Boolean,
    val exp: String?,
    val image: String?
) : ApplicationEvent()
