package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

/**
 * Sealed root for the view screen's events; it has no body, so subclasses supply all the data they
 * carry.
 */
sealed class AdminActivityViewEvent
