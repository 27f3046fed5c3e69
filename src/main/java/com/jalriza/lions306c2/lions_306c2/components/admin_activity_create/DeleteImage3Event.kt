/*
 * An AdminActivityCreateEvent that carries one Int id for the third-image delete.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

data class DeleteImage3Event(
    val id: Int
) : AdminActivityCreateEvent()
