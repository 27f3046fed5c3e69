/*
 * Event subtype with one Int id; two with the same id are equal.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

data class DeleteProjectImageEvent(val id: Int) : AddServiceActivityFragmentEvent()
