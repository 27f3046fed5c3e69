/*
 * Effect in the activity-create effect hierarchy that carries one image string, compared by value.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

data class UploadImage3Effect(val image: String) : AdminActivityCreateEffect()
