/*
 * Wraps an AdminActivityStoreRequest in an AdminActivityCreateEvent under the property name data.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

import com.jalriza.lions306c2.lions_306c2.model.requests.AdminActivityStoreRequest

data class StoreAdminActivity(val data: AdminActivityStoreRequest) : AdminActivityCreateEvent()
