/*
 * An event that holds an integer id and is compared by value, since it is a data class.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

data class ApproveZoneLevel(val id: Int) : AdminActivityViewEvent()
