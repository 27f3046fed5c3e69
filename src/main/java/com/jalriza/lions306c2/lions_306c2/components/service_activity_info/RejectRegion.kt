/*
 * Event holding an Int id and a nullable message, compared by value.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_info

data class RejectRegion(
    val id: Int,
    val message: String?
) : ServiceActivityInfoEvent()
