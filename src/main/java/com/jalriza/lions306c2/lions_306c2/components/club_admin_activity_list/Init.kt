/*
 * Event that starts the screen by dispatching InitEffect, with no model change.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_admin_activity_list

object Init : ClubAdminActivityLIstEvent()
