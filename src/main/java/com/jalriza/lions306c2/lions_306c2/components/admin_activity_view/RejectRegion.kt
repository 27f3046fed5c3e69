/*
 * Event with an Int id and a nullable message string.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

data class RejectRegion(
    val id: Int,
    val message: String?
) : AdminActivityViewEvent()
