/*
 * An AddServiceActivityFragmentEvent that carries the message from a successful save.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

data class SaveSuccessEvent(val message: String) : AddServiceActivityFragmentEvent()
