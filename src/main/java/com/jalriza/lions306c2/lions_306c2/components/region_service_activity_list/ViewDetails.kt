/*
 * Event carrying one Int item id; as a data class, instances with equal ids compare equal.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_service_activity_list

data class ViewDetails(val itemId: Int) : RegionServiceActivityEvent()
