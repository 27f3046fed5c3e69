/*
 * Event carrying an Int id; instances with the same id are equal.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

data class DeleteItem(
    val id: Int
) : AdminActivityViewEvent()
