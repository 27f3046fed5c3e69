/*
 * Effect with the same fields as RejectRegion, but typed as ServiceActivityInfoEffect.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_info

data class RejectRegionffect(
    val id: Int,
    val message: String?
) : ServiceActivityInfoEffect()
