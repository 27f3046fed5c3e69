/*
 * Effect carrying one Int item id; data class equality compares only that id.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_service_activity_list

data class ViewDetailsEffects(val itemId: Int) : RegionServiceActivityEffect()
