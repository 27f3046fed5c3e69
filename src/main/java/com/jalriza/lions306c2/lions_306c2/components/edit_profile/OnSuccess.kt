/*
 * EditProfileEvent carrying a Member and nullable message; equality compares both fields.
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile

import com.jalriza.lions306c2.lions_306c2.model.dto.Member

data class OnSuccess(
    val data: Member,
    val msg: String?
) : EditProfileEvent()
