/*
 * Effect that carries the id of the service activity whose data should be fetched.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

data class GetDataEffect(
    val id: Int,
) : ServiceActivityEditFragmentEffect()
