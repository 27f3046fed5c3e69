/*
 * Holds a single integer picture value and no other profile fields.
 */
package com.jalriza.lions306c2.lions_306c2.model.requests

data class UpdateProfilePictureRequest(
    val picture: Int
)
