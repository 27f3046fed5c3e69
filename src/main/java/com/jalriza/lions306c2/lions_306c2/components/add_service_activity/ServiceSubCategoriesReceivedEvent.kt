/*
 * An AddServiceActivityFragmentEvent that carries a received list of ServiceSubCategory items,
 * which may be empty.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceSubCategory

data class ServiceSubCategoriesReceivedEvent(val data: List<ServiceSubCategory>) : AddServiceActivityFragmentEvent()
