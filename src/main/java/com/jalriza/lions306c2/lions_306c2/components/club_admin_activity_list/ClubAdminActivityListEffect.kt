/*
 * Root sealed type for one-off side effects of the club administration activity list screen.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_admin_activity_list

sealed class ClubAdminActivityListEffect
