/*
 * Root sealed type for the events the activity list fragment dispatches to its view model.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_admin_activity_list

sealed class ClubAdminActivityLIstEvent
