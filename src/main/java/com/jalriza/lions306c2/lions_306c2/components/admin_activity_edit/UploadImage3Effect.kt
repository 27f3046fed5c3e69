/*
 * One image string carried as an AdminActivityEditEffect; copy() can replace the string without
 * changing the type.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

data class UploadImage3Effect(
    val image: String
): AdminActivityEditEffect()
