/*
 * Event carrying an Int id; equal ids make equal instances.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

data class NavigateEdit(
    val id: Int
) : AdminActivityViewEvent()
