/*
 * Event with an Int id and an optional message that may be null.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

data class RejectCpe(
    val id: Int,
    val message: String?
) : AdminActivityViewEvent()
