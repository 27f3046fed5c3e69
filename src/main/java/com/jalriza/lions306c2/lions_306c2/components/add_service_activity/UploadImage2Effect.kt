/*
 * Effect type that carries one image string; two instances are equal when their strings match.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

data class UploadImage2Effect (val image: String) : AddServiceActivityFragmentEffect()
