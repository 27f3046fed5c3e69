/*
 * Event that pairs an Int id with a ServiceActivityStoreRequest; equality and copy come from both
 * fields.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

import com.jalriza.lions306c2.lions_306c2.model.requests.ServiceActivityStoreRequest

data class UpdateServiceActivity(val id: Int, val data: ServiceActivityStoreRequest) : ServiceActivityEditFragmentEvent()
