/*
 * Event subtype whose msg is nullable, so any code reading it must handle null.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_info

data class OnError(val msg: String?) : ServiceActivityInfoEvent()
