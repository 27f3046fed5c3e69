/*
 * Effect asking the effect handler to upload the given image string.
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile

data class UploadImageEffect(val image: String) : EditProfileEffect()
