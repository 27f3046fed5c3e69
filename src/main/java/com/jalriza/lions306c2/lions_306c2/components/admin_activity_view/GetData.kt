/*
 * Event holding an Int id; copy() can derive one with another id.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

data class GetData(
    val id: Int
) : AdminActivityViewEvent()
