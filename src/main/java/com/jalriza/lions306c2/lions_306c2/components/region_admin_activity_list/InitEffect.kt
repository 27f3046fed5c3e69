/*
 * Effect object with no payload, one of the RegionAdminActivityEffect cases.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_admin_activity_list

object InitEffect : RegionAdminActivityEffect()
