/*
 * Effect object with no fields, one subtype of the region effect hierarchy.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_service_activity_list

object InitEffect: RegionServiceActivityEffect()
