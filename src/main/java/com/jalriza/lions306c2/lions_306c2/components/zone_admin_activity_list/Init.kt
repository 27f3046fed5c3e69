/*
 * Payload-free event that the fragment dispatches on every onStart.
 */
package com.jalriza.lions306c2.lions_306c2.components.zone_admin_activity_list

object Init: ZoneAdminActivityEvent()
