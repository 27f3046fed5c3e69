/*
 * An event type that carries an integer id; as a data class, it gets value-based equality.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

data class ApproveRegionLevel(val id: Int) : AdminActivityViewEvent()
