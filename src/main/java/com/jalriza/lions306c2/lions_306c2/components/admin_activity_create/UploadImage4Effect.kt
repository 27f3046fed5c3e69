/*
 * Effect subtype that holds one image string; two instances are equal when their strings match.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

data class UploadImage4Effect(val image: String) : AdminActivityCreateEffect()
