/*
 * Wraps one image string as an AdminActivityEditEvent; as a data class, two instances are equal
 * when their strings match.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

data class UploadImage1(
    val image: String,
): AdminActivityEditEvent()
