package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

/**
 * Save success event carrying a non-null message string, with equality by value.
 */
data class SaveSuccessEvent(val message: String): AdminActivityEditEvent()
