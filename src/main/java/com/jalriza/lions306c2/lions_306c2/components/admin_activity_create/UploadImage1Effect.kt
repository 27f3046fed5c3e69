/*
 * Carries an image String as an AdminActivityCreateEffect, matching UploadImage1's single field by
 * name and type.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

data class UploadImage1Effect(
    val image: String
) : AdminActivityCreateEffect()
