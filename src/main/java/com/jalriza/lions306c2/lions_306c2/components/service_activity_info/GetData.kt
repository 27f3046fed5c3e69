/*
 * Event subtype holding one Int id, a plain value with data class equality.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_info

data class GetData(
    val id: Int
) : ServiceActivityInfoEvent()
