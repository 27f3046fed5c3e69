/*
 * Event for a 401 response; update clears loading and ends the session.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_admin_activity_list

object Unauthenticated : ClubAdminActivityLIstEvent()
