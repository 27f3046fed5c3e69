/*
 * Event dispatched on pull-to-refresh and on resume, only while not loading.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_admin_activity_list

object RefreshList : RegionAdminActivityEvent()
