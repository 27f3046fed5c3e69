/*
 * Payload-free singleton effect, one of the ZoneAdminActivityEffect subclasses.
 */
package com.jalriza.lions306c2.lions_306c2.components.zone_admin_activity_list

object UnauthenticatedEffect: ZoneAdminActivityEffect()
