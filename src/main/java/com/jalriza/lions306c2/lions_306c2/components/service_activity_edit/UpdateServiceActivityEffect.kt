/*
 * Effect that pairs an Int id with a ServiceActivityStoreRequest; data class equality compares
 * both fields.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

import com.jalriza.lions306c2.lions_306c2.model.requests.ServiceActivityStoreRequest

data class UpdateServiceActivityEffect(val id: Int, val data: ServiceActivityStoreRequest) : ServiceActivityEditFragmentEffect()
