/*
 * Declares a view event for admin activity that carries only an integer id.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

data class ApproveClubLevel(val id: Int) : AdminActivityViewEvent()
