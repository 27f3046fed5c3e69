/*
 * Effect that navigates to the activity view screen with the given id.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_admin_activity_list

data class ViewInfoEffect(val id: Int) : ClubAdminActivityListEffect()
