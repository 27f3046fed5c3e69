/*
 * Event type that carries one image string within the fragment's event hierarchy.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

data class UploadServiceActivityImage(val image: String) : AddServiceActivityFragmentEvent()
