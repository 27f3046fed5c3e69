/*
 * Declares a view effect for admin activity that carries just an integer id.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

data class ApproveClubLevelEffect(val id: Int) : AdminActivityViewEffect()
