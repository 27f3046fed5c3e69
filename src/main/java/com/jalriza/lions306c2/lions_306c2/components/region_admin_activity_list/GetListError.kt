/*
 * Event carrying a failure message, which is nullable and may be absent.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_admin_activity_list

data class GetListError(
    val message: String?
) : RegionAdminActivityEvent()
