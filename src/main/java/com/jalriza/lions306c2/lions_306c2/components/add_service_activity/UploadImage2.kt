/*
 * Event type that carries one image string and compares by value, since it is a data class.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

data class UploadImage2(val image: String) : AddServiceActivityFragmentEvent()
