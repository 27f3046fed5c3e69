/*
 * Event whose message may be null, so handlers must allow a missing msg.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

data class OnError(
    val msg: String?
) : AdminActivityViewEvent()
