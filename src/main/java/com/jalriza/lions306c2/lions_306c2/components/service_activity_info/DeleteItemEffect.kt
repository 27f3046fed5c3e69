/*
 * Effect subtype with one Int id; instances with matching ids are equal.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_info

data class DeleteItemEffect(
    val id: Int
) : ServiceActivityInfoEffect()
