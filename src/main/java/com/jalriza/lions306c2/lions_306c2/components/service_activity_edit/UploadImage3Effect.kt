/*
 * Effect with one image String; equal strings make equal instances.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

data class UploadImage3Effect(val image: String) : ServiceActivityEditFragmentEffect()
