/*
 * Event in the activity-create event hierarchy that holds one image string, with data-class
 * equality.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

data class UploadImage4(val image: String) : AdminActivityCreateEvent()
