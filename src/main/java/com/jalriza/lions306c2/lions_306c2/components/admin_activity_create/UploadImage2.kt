/*
 * Carries an image String as an AdminActivityCreateEvent, and only its class separates it from
 * UploadImage1 and UploadImage3.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

data class UploadImage2(
    val image: String
) : AdminActivityCreateEvent()
