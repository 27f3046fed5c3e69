/*
 * Event carrying one String named image, typed as ServiceActivityEditFragmentEvent.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

data class UploadImage1(val image: String) : ServiceActivityEditFragmentEvent()
