/*
 * Event the fragment dispatches from onStart each time it starts.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_admin_activity_list

object Init : RegionAdminActivityEvent()
