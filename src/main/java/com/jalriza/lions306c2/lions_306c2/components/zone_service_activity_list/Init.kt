/*
 * Init is a singleton event with no data, and its one instance is reused everywhere.
 */
package com.jalriza.lions306c2.lions_306c2.components.zone_service_activity_list

object Init: ZoneServiceActivityEvent()
