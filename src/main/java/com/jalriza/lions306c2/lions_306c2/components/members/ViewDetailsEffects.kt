/*
 * Effect carrying an item id; two instances with the same id compare equal.
 */
package com.jalriza.lions306c2.lions_306c2.components.members

data class ViewDetailsEffects(val itemId: Int) : MemberListEffect()
