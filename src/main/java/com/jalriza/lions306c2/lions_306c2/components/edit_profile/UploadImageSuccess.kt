/*
 * Event carrying the FileUploadResponse returned when an image upload succeeds.
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile

import com.jalriza.lions306c2.lions_306c2.model.response.FileUploadResponse

data class UploadImageSuccess(val response: FileUploadResponse) : EditProfileEvent()
