/*
 * An AddServiceActivityFragmentEvent that wraps the ServiceActivityStoreRequest to be stored.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

import com.jalriza.lions306c2.lions_306c2.model.requests.ServiceActivityStoreRequest

data class StoreServiceActivity(val data: ServiceActivityStoreRequest) : AddServiceActivityFragmentEvent()
