/*
 * Event subtype carrying a non-null String msg; instances are compared by that text.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_info

data class DisplaySuccess(
    val msg: String
) : ServiceActivityInfoEvent()
