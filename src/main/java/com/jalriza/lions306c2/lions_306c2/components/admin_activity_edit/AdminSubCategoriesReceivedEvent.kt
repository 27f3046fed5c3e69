/*
 * An AdminActivityEditEvent that carries a received list of AdminSubCategory values as its data
 * payload.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

import com.jalriza.lions306c2.lions_306c2.model.dto.AdminSubCategory

data class AdminSubCategoriesReceivedEvent(val data: List<AdminSubCategory>) : AdminActivityEditEvent()
