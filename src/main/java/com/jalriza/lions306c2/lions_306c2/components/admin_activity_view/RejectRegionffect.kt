/*
 * Effect with the same fields as RejectRegion: an Int id and a nullable message.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

data class RejectRegionffect(
    val id: Int,
    val message: String?
) : AdminActivityViewEffect()
