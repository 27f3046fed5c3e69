/*
 * Event for choosing an activity by id to view its details.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_admin_activity_list

data class ViewInfo(val id: Int) : ClubAdminActivityLIstEvent()
