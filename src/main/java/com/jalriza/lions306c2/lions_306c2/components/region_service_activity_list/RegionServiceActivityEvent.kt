/*
 * Sealed base for every event passed to the view model's dispactEvent.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_service_activity_list

sealed class RegionServiceActivityEvent
