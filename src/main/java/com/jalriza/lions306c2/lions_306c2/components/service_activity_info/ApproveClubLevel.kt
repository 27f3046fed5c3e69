/*
 * Event subtype of ServiceActivityInfoEvent carrying a single Int id, compared by value.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_info

data class ApproveClubLevel(
    val id: Int
) : ServiceActivityInfoEvent()
