/*
 * Effect holding the same id and request fields as UpdateAdminActivity, but typed as an
 * AdminActivityEditEffect.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

import com.jalriza.lions306c2.lions_306c2.model.requests.AdminActivityStoreRequest

data class UpdateAdminActivityEffect(val id: Int, val data: AdminActivityStoreRequest): AdminActivityEditEffect()
