/*
 * Event that carries an optional message, which may be null.
 */
package com.jalriza.lions306c2.lions_306c2.components.zone_admin_activity_list

data class GetListError(val message: String?): ZoneAdminActivityEvent()
