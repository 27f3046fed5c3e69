/*
 * Event carrying a tapped activity's id; update turns it into ViewInfoEffect.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_admin_activity_list

data class ViewInfo(val id:Int): RegionAdminActivityEvent()
