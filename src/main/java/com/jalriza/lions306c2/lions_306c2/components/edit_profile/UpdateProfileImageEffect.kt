/*
 * Effect carrying a profile-picture update request for the edit-profile effect handler.
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile

import com.jalriza.lions306c2.lions_306c2.model.requests.UpdateProfilePictureRequest

data class UpdateProfileImageEffect(val data: UpdateProfilePictureRequest) : EditProfileEffect()
