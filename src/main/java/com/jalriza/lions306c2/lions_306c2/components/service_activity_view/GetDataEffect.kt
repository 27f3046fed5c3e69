/*
 * Effect carrying the activity id that the effect handler fetches from the repository.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_view

data class GetDataEffect(val id: Int) : ServiceActivityViewEffect()
