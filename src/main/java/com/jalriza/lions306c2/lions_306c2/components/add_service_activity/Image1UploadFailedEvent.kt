/*
 * Event holding one message String; equal messages give equal, same-hashing events.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

data class Image1UploadFailedEvent(
    val message: String,
) : AddServiceActivityFragmentEvent()
