/*
 * Event asking for the page after the one last loaded.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_service_activity_list

object GetList : ClubServiceActivityListEvent()
