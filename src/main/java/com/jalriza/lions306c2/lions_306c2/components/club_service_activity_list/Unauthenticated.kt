/*
 * Event for a 401 response; it stops loading and signals that the session is unauthenticated.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_service_activity_list

object Unauthenticated : ClubServiceActivityListEvent()
