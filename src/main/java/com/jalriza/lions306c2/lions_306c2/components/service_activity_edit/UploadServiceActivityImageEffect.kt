/*
 * Effect wrapping an image String as a ServiceActivityEditFragmentEffect.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

data class UploadServiceActivityImageEffect(val image: String) : ServiceActivityEditFragmentEffect()
