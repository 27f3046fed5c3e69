/*
 * Effect whose handler navigates to the detail screen for this activity id.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_admin_activity_list

data class ViewInfoEffect(val id:Int): RegionAdminActivityEffect()
