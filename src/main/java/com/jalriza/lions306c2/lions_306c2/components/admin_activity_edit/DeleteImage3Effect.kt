/*
 * An AdminActivityEditEffect carrying one Int id; two instances with equal ids are equal.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

data class DeleteImage3Effect(val id: Int) : AdminActivityEditEffect()
