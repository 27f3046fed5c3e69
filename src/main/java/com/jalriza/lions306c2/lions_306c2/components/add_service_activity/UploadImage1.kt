/*
 * An AddServiceActivityFragmentEvent that carries the image string for an Image1 upload.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

data class UploadImage1(val image: String) : AddServiceActivityFragmentEvent()
