/*
 * EditProfileEvent wrapping an UpdateProfileRequest, the same type UpdateProfileEffect holds.
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile

import com.jalriza.lions306c2.lions_306c2.model.requests.UpdateProfileRequest

data class UpdateProfile(val data: UpdateProfileRequest) : EditProfileEvent()
