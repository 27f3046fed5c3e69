/*
 * Event for a failed save, carrying a non-null failure message.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

data class SaveFailedEvent(
    val message: String,
) : ServiceActivityEditFragmentEvent()
