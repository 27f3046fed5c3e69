/*
 * Event asking the loop to load the service activity with this id.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_view

data class GetData(val id: Int) : ServiceActivityViewEvent()
