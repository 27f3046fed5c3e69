package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

/**
 * Payload-free singleton effect, so every ShowProcessingEffect reference is the same instance.
 */
object ShowProcessingEffect: AdminActivityEditEffect()
