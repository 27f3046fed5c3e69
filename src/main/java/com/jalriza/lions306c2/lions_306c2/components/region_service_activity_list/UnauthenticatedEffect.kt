/*
 * Effect with no data; as an object, one shared instance serves every use.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_service_activity_list

object UnauthenticatedEffect : RegionServiceActivityEffect()
