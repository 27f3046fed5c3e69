/*
 * Error event whose message is nullable, so handlers must allow a missing message.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

data class OnError(
    val msg: String?,
) : ServiceActivityEditFragmentEvent()
