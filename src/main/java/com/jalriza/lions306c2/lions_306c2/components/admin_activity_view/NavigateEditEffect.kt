/*
 * Effect carrying the same single Int id field as NavigateEdit.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

data class NavigateEditEffect(
    val id: Int
) : AdminActivityViewEffect()
