/*
 * Effect with the same single Int id field that DeleteItem holds.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

data class DeleteItemEffect(
    val id: Int
) : AdminActivityViewEffect()
