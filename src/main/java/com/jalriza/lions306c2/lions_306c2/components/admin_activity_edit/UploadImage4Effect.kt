/*
 * One image string carried as an AdminActivityEditEffect, with value-based equals, hashCode and
 * toString from the data class.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

data class UploadImage4Effect(
    val image: String
): AdminActivityEditEffect()
