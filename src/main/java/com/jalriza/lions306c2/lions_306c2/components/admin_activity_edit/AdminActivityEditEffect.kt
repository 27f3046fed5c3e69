/*
 * Sealed root for edit-activity effects, so a when over its subtypes can be exhaustive.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

sealed class AdminActivityEditEffect
