/*
 * Effect object, separate from the HideProcessing event, that asks for processing to be hidden.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

object HideProcessingEffect : ServiceActivityEditFragmentEffect()
