/*
 * An AdminActivityEditEffect carrying one Int id; equality and hashing depend on that id.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

data class GetDataEffect(val id: Int) : AdminActivityEditEffect()
