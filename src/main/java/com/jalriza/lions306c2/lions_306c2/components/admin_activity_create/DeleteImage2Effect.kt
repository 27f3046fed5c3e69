/*
 * An AdminActivityCreateEffect that carries one Int id for the second-image delete.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

data class DeleteImage2Effect(
    val id: Int
) : AdminActivityCreateEffect()
