/*
 * Event for a successful save, carrying a non-null message string.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

data class SaveSuccessEvent(
    val message: String,
) : ServiceActivityEditFragmentEvent()
