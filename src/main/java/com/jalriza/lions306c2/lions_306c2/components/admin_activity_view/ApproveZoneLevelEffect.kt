/*
 * Effect value carrying one Int id; instances with equal ids compare equal.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

data class ApproveZoneLevelEffect(
    val id: Int
) : AdminActivityViewEffect()
