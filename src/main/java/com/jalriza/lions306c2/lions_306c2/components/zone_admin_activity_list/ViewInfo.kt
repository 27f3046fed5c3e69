/*
 * Event that carries an item id; the fragment sends it when a row is tapped.
 */
package com.jalriza.lions306c2.lions_306c2.components.zone_admin_activity_list

data class ViewInfo(val id: Int): ZoneAdminActivityEvent()
