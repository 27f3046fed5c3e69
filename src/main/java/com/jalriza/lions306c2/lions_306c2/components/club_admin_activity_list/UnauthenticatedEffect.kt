/*
 * Effect telling the application state that the session is no longer authenticated.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_admin_activity_list

object UnauthenticatedEffect : ClubAdminActivityListEffect()
