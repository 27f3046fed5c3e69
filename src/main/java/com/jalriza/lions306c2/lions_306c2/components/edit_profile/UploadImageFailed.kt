/*
 * Event reporting a failed image upload, with a message that may be null.
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile

data class UploadImageFailed(val msg: String?) : EditProfileEvent()
