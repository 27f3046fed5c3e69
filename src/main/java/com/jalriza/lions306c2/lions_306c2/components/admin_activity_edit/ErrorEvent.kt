/*
 * An AdminActivityEditEvent carrying a String message; equal messages make equal events.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

data class ErrorEvent(val message: String) : AdminActivityEditEvent()
