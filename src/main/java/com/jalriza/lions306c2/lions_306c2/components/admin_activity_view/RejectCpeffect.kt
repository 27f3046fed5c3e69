/*
 * Effect with the same id and nullable message fields as RejectCpe.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

data class RejectCpeffect(
    val id: Int,
    val message: String?
) : AdminActivityViewEffect()
