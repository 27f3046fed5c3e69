/*
 * Event carrying one String message; two events with the same text are equal.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

data class FileUploadFailedEvent(val message: String) : ServiceActivityEditFragmentEvent()
