/*
 * Payload-free singleton event in the ZoneAdminActivityEvent hierarchy.
 */
package com.jalriza.lions306c2.lions_306c2.components.zone_admin_activity_list

object Unauthenticated: ZoneAdminActivityEvent()
