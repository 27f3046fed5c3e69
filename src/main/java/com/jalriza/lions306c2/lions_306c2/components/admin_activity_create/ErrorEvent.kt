/*
 * An AdminActivityCreateEvent that carries a single message string describing an error.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

data class ErrorEvent(
    val message: String
) : AdminActivityCreateEvent()
