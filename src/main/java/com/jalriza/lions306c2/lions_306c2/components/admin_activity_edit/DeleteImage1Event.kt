package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

/**
 * An AdminActivityEditEvent holding one Int id; it is a separate type from DeleteImage1Effect.
 */
data class DeleteImage1Event(val id: Int) : AdminActivityEditEvent()
