/*
 * Event carrying a non-null message string, and value equality covers msg.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

data class DisplaySuccess(
    val msg: String
) : AdminActivityViewEvent()
