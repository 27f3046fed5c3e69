/*
 * Effect with no fields; being an object, only one instance ever exists.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

object HideProcessingEffect : AddServiceActivityFragmentEffect()
