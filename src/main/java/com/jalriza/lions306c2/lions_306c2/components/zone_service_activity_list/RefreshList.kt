/*
 * RefreshList is a singleton event with no payload, and it is matched by identity.
 */
package com.jalriza.lions306c2.lions_306c2.components.zone_service_activity_list

object RefreshList: ZoneServiceActivityEvent()
