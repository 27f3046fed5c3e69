/*
 * Effect subtype carrying one Int id; instances are compared by that id.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_info

data class NavigateEditEffect(
    val id: Int
) : ServiceActivityInfoEffect()
