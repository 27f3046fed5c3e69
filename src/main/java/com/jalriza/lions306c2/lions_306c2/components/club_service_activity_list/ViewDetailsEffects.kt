/*
 * Effect subtype carrying one Int itemId; data-class equality compares only it.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_service_activity_list

data class ViewDetailsEffects(val itemId: Int): ClubServiceActivityListEffect()
