/*
 * Effect subtype holding one Int id; data class equality compares only that id.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_info

data class ApproveClubLevelEffect(
    val id: Int
) : ServiceActivityInfoEffect()
