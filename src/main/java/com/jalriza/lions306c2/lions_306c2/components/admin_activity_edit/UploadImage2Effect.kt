/*
 * Same shape as UploadImage1Effect: one image string carried as an AdminActivityEditEffect,
 * compared by value.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

data class UploadImage2Effect(
    val image: String
): AdminActivityEditEffect()
