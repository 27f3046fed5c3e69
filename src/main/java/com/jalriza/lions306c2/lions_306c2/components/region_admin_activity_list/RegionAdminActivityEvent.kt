/*
 * Sealed root for the events sent through the view model's dispactEvent.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_admin_activity_list

sealed class RegionAdminActivityEvent
