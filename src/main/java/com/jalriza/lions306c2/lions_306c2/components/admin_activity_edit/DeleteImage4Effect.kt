/*
 * An AdminActivityEditEffect holding one Int id; its data class equality compares only that id.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

data class DeleteImage4Effect(val id: Int) : AdminActivityEditEffect()
