/*
 * Effect carrying one String named image, typed as ServiceActivityEditFragmentEffect.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

data class UploadImage1Effect(val image: String) : ServiceActivityEditFragmentEffect()
