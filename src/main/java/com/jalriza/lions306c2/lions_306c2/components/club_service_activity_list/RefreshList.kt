/*
 * Event that empties the list and reloads from page one.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_service_activity_list

object RefreshList : ClubServiceActivityListEvent()
