/*
 * Event subtype holding one Int itemId; equal itemIds make equal events.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_service_activity_list

data class ViewDetails(val itemId: Int): ClubServiceActivityListEvent()
