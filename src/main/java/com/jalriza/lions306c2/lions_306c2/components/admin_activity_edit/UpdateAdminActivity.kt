/*
 * Event bundling an integer id with an AdminActivityStoreRequest body, and data-class equality
 * covers both fields.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

import com.jalriza.lions306c2.lions_306c2.model.requests.AdminActivityStoreRequest

data class UpdateAdminActivity(val id: Int, val data: AdminActivityStoreRequest): AdminActivityEditEvent()
