/*
 * Wraps a list of AdminCategory items as an AdminActivityCreateEvent subtype.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

import com.jalriza.lions306c2.lions_306c2.model.dto.AdminCategory

data class AdminCategoriesReveivedEvent(val data :List<AdminCategory>) : AdminActivityCreateEvent()
