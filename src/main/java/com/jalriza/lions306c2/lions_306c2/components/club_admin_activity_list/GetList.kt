/*
 * Event asking for the page after the model's current page.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_admin_activity_list

object GetList : ClubAdminActivityLIstEvent()
