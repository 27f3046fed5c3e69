/*
 * An AdminActivityCreateEffect that carries one Int id for the first-image delete.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

data class DeleteImage1Effect(
    val id: Int
) : AdminActivityCreateEffect()
