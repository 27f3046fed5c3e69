package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

/**
 * An AdminActivityEditEvent carrying one Int id, kept apart from the DeleteImage3Effect type.
 */
data class DeleteImage3Event(val id: Int) : AdminActivityEditEvent()
