/*
 * A view event that carries an integer id plus points_allowed, which is kept as text and not
 * parsed.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

data class ApproveCpeLevel(val id: Int, val points_allowed: String) : AdminActivityViewEvent()
