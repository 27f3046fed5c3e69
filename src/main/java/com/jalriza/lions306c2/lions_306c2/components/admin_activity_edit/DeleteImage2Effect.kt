/*
 * An AdminActivityEditEffect holding one Int id, which drives its equality and hash code.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

data class DeleteImage2Effect(val id: Int) : AdminActivityEditEffect()
