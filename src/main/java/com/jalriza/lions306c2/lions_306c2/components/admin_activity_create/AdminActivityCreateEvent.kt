/*
 * Sealed base class for events, so only subclasses declared where Kotlin allows can extend it.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

sealed class AdminActivityCreateEvent
