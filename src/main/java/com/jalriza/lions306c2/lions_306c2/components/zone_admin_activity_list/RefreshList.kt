/*
 * Payload-free event sent on swipe-to-refresh and on resume, only while no load is running.
 */
package com.jalriza.lions306c2.lions_306c2.components.zone_admin_activity_list

object RefreshList: ZoneAdminActivityEvent()
