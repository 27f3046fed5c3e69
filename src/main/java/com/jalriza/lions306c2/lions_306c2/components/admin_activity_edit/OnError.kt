package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

/**
 * Error event whose message is nullable, so any consumer must handle a missing message.
 */
data class OnError(val msg: String?): AdminActivityEditEvent()
