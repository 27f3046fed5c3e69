/*
 * Event carrying only an integer id, so data-class equality compares that id.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

data class Init(val id: Int): AdminActivityEditEvent()
