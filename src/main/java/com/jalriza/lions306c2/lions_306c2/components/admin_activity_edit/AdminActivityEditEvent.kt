/*
 * Sealed root for edit-activity events, so an exhaustive when over them needs no else branch.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

sealed class AdminActivityEditEvent
