/*
 * Wraps one image string as an AdminActivityEditEffect; as a data class, equality and hashing
 * follow that string.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

data class UploadImage1Effect(
    val image: String
): AdminActivityEditEffect()
