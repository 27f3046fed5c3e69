/*
 * Carries an image String as an AdminActivityCreateEffect, with the same field as UploadImage2.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

data class UploadImage2Effect(
    val image: String
) : AdminActivityCreateEffect()
