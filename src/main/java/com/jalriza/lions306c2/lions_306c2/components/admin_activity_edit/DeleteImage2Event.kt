package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

/**
 * An AdminActivityEditEvent holding one Int id; it mirrors DeleteImage2Effect but is an event.
 */
data class DeleteImage2Event(val id: Int) : AdminActivityEditEvent()
