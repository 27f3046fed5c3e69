/*
 * Event subtype of ServiceActivityEditFragmentEvent that carries a list of ServiceSubCategory; as
 * a data class, instances with equal lists compare equal.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceSubCategory

data class ServiceSubCategoriesReceivedEvent(val data: List<ServiceSubCategory>) : ServiceActivityEditFragmentEvent()
