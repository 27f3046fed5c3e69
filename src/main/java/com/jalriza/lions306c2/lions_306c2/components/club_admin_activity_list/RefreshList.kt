/*
 * Event that clears the list and fetches page 1 again.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_admin_activity_list

object RefreshList : ClubAdminActivityLIstEvent()
