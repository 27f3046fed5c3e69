/*
 * Payload-free event that the fragment dispatches when its view is created and when scrolling
 * nears the list's end.
 */
package com.jalriza.lions306c2.lions_306c2.components.zone_admin_activity_list

object GetList: ZoneAdminActivityEvent()
