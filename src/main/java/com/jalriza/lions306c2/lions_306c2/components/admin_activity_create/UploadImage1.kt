/*
 * Carries an image String as an AdminActivityCreateEvent, and its class, not a field, marks the
 * first image.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

data class UploadImage1(
    val image: String
) : AdminActivityCreateEvent()
