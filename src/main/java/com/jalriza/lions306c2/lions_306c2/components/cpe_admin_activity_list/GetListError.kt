/*
 * Failed-fetch event; update sets error and stops loading, ignoring message.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_admin_activity_list

data class GetListError(val message: String?): CpeAdminActivityEvent()
