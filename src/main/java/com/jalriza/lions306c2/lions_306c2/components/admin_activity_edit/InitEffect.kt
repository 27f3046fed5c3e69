/*
 * Singleton effect with no payload, so every InitEffect reference is the same instance.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

object InitEffect: AdminActivityEditEffect()
