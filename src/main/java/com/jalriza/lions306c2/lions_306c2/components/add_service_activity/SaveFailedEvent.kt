/*
 * An AddServiceActivityFragmentEvent that carries the message from a failed save.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

data class SaveFailedEvent(val message: String) : AddServiceActivityFragmentEvent()
