/*
 * Wraps an AdminActivityStoreRequest in an AdminActivityCreateEffect, and its field has the same
 * name and type as StoreAdminActivity's, so that value fits here unchanged.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

import com.jalriza.lions306c2.lions_306c2.model.requests.AdminActivityStoreRequest

data class StoreAdminActivityEffect(val data: AdminActivityStoreRequest) : AdminActivityCreateEffect()
