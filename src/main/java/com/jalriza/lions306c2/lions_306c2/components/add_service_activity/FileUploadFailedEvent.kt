/*
 * Event carrying one message String; equality and toString come from that message.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

data class FileUploadFailedEvent(val message: String) : AddServiceActivityFragmentEvent()
