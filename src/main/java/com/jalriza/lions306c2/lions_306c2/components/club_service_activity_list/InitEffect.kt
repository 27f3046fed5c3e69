/*
 * Effect that sets the bottom navigation, the drawer and the toolbar text.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_service_activity_list

object InitEffect : ClubServiceActivityListEffect()
