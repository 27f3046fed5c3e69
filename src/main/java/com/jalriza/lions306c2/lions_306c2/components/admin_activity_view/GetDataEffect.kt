/*
 * Effect holding an Int id, with the same shape as the GetData event.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

data class GetDataEffect(
    val id: Int
) : AdminActivityViewEffect()
