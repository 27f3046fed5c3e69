/*
 * A view effect with the same id and text points_allowed fields as ApproveCpeLevel.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

data class ApproveCpeLevelEffect(val id: Int,
                                 val points_allowed: String) : AdminActivityViewEffect()
