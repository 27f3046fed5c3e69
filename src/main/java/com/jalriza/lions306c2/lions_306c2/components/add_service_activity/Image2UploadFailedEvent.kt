/*
 * Event carrying one message String; data-class equality compares only that message.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

data class Image2UploadFailedEvent(
    val message: String,
) : AddServiceActivityFragmentEvent()
