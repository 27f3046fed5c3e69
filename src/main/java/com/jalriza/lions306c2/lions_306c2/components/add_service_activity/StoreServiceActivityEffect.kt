/*
 * An AddServiceActivityFragmentEffect that wraps a ServiceActivityStoreRequest, and data-class
 * equality compares that request.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

import com.jalriza.lions306c2.lions_306c2.model.requests.ServiceActivityStoreRequest

data class StoreServiceActivityEffect(val data: ServiceActivityStoreRequest):
    AddServiceActivityFragmentEffect()
