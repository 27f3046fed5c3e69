/*
 * Starting event that carries the id of the service activity being edited.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

data class Init(
    val id: Int,
) : ServiceActivityEditFragmentEvent()
