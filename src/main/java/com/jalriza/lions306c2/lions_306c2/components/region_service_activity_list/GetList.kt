/*
 * Event the fragment sends to load list items, at start and near the end of the scroll.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_service_activity_list

object GetList: RegionServiceActivityEvent()
