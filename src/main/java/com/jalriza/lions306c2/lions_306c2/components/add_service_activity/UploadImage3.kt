/*
 * Event type that carries one image string and is a separate type from UploadImage2.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

data class UploadImage3(val image: String) : AddServiceActivityFragmentEvent()
