/*
 * Root sealed type for events sent to the club service activity list view model.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_service_activity_list

sealed class ClubServiceActivityListEvent
