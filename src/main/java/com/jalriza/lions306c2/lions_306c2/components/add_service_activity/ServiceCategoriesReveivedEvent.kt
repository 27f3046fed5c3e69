/*
 * An AddServiceActivityFragmentEvent that carries a received list of ServiceCategory items, which
 * may be empty.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceCategory

data class ServiceCategoriesReveivedEvent(val data: List<ServiceCategory>) : AddServiceActivityFragmentEvent()
