/*
 * An AdminActivityCreateEffect that carries one Int id for the fourth-image delete.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

data class DeleteImage4Effect(
    val id: Int
) : AdminActivityCreateEffect()
