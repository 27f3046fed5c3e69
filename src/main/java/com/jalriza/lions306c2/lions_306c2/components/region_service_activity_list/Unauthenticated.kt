package com.jalriza.lions306c2.lions_306c2.components.region_service_activity_list

/**
 * Event with no data. update answers it with UnauthenticatedEffect and ends the loading state.
 */
object Unauthenticated : RegionServiceActivityEvent()
