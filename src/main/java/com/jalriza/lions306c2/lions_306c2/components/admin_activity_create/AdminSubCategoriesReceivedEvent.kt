/*
 * Wraps a list of AdminSubCategory items so the whole list can travel as one
 * AdminActivityCreateEvent.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

import com.jalriza.lions306c2.lions_306c2.model.dto.AdminSubCategory

data class AdminSubCategoriesReceivedEvent(
    val data: List<AdminSubCategory>
) : AdminActivityCreateEvent()
