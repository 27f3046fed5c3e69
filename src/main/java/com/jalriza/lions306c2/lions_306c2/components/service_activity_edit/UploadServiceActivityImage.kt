/*
 * Event wrapping an image String as a ServiceActivityEditFragmentEvent.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

data class UploadServiceActivityImage(val image: String) : ServiceActivityEditFragmentEvent()
