/*
 * Event for a failed list fetch, with its message, which may be null.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_admin_activity_list

data class GetListError(val message: String?) : ClubAdminActivityLIstEvent()
