/*
 * An AddServiceActivityFragmentEvent that carries the error message from a failed Image3 upload.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

data class Image3UploadFailedEvent(val message: String) : AddServiceActivityFragmentEvent()
