/*
 * Same shape as UploadImage1: one image string carried as an AdminActivityEditEvent, compared by
 * value.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

data class UploadImage2(
    val image: String,
): AdminActivityEditEvent()
