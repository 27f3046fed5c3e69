/*
 * An AdminActivityCreateEffect that carries one Int id for the third-image delete.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

data class DeleteImage3Effect(
    val id: Int
) : AdminActivityCreateEffect()
