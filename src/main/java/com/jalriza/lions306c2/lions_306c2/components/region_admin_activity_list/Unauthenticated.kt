/*
 * Event for a 401 list reply; update stops loading and emits UnauthenticatedEffect.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_admin_activity_list

object Unauthenticated : RegionAdminActivityEvent()
