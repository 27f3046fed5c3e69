/*
 * Event carrying the image string that the edit-profile screen should upload.
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile

data class UploadImage(val image: String) : EditProfileEvent()
