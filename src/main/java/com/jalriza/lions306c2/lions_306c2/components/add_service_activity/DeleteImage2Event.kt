/*
 * Event subtype holding one Int id; equal ids make equal, same-hashing events.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

data class DeleteImage2Event(val id: Int) : AddServiceActivityFragmentEvent()
