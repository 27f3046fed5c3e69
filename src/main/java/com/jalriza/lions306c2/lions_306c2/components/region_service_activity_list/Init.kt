/*
 * Event with no data that the fragment dispatches each time it starts.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_service_activity_list

object Init: RegionServiceActivityEvent()
