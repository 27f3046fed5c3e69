/*
 * Event holding one Int id; two events with the same id are equal.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

data class DeleteImage3Event(val id: Int) : ServiceActivityEditFragmentEvent()
