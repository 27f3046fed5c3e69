/*
 * Carries an image String as an AdminActivityCreateEvent, and only the class separates it from the
 * other image upload events.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

data class UploadImage3(
    val image: String
) : AdminActivityCreateEvent()
