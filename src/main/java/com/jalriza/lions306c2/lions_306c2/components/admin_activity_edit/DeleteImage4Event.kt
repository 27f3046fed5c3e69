package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

/**
 * An AdminActivityEditEvent holding one Int id, paired by name with DeleteImage4Effect.
 */
data class DeleteImage4Event(val id: Int) : AdminActivityEditEvent()
