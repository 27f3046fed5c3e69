package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

/**
 * Payload-free singleton event, so every ResetSuccess reference is the same instance.
 */
object ResetSuccess: AdminActivityEditEvent()
