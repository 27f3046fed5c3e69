package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

/**
 * Payload-free singleton effect, so every UnauthenticatedEffect reference is the same instance.
 */
object UnauthenticatedEffect: AdminActivityEditEffect()
