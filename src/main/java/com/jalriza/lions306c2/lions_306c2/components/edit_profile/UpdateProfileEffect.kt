/*
 * EditProfileEffect wrapping an UpdateProfileRequest; equality follows that request's own
 * equality.
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile

import com.jalriza.lions306c2.lions_306c2.model.requests.UpdateProfileRequest

data class UpdateProfileEffect(val data: UpdateProfileRequest) : EditProfileEffect()
