/*
 * Effect holding a single image String, a ServiceActivityEditFragmentEffect subtype.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

data class UploadImage2Effect(val image: String) : ServiceActivityEditFragmentEffect()
