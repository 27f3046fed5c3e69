/*
 * An AdminActivityEditEffect holding one Int id; as a data class, effects with equal ids are
 * equal.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

data class DeleteImage1Effect(val id: Int) : AdminActivityEditEffect()
