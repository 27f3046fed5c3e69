/*
 * Effect with the same fields as RejectZone, but typed as ServiceActivityInfoEffect.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_info

data class RejectZoneffect(
    val id: Int,
    val message: String?
) : ServiceActivityInfoEffect()
