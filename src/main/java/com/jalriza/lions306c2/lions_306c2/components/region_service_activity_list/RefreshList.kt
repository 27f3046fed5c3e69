/*
 * Event sent on swipe-to-refresh and on resume when no load is running.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_service_activity_list

object RefreshList: RegionServiceActivityEvent()
