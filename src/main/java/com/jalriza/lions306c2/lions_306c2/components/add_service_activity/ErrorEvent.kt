/*
 * Event carrying one message String; events with equal messages compare equal.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

data class ErrorEvent(val message: String) : AddServiceActivityFragmentEvent()
