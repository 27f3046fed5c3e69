/*
 * Declares an event that carries a nullable message string, so null is a valid value for it.
 */
package com.jalriza.lions306c2.lions_306c2.components.zone_service_activity_list

data class GetListError(val message: String?): ZoneServiceActivityEvent()
