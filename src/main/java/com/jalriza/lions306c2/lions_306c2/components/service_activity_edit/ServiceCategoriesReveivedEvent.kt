/*
 * Event subtype of ServiceActivityEditFragmentEvent that carries a list of ServiceCategory; as a
 * data class, two instances with equal lists compare equal.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceCategory

data class ServiceCategoriesReveivedEvent(val data: List<ServiceCategory>) : ServiceActivityEditFragmentEvent()
