/*
 * Sealed base class for effects, so a when over its subclasses can be checked as exhaustive.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

sealed class AdminActivityCreateEffect
