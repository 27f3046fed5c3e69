/*
 * Event dispatched on view creation and near the list's end to load more rows.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_admin_activity_list

object GetList : RegionAdminActivityEvent()
