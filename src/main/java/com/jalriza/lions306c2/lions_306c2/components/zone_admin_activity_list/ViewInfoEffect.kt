/*
 * Effect that carries a single integer id, the same shape as ViewInfo.
 */
package com.jalriza.lions306c2.lions_306c2.components.zone_admin_activity_list

data class ViewInfoEffect(val id: Int): ZoneAdminActivityEffect()
