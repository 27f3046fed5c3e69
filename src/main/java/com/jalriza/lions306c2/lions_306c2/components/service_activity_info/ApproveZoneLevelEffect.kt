/*
 * ServiceActivityInfoEffect subtype wrapping one Int id, compared by its value.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_info

data class ApproveZoneLevelEffect(
    val id: Int
) : ServiceActivityInfoEffect()
