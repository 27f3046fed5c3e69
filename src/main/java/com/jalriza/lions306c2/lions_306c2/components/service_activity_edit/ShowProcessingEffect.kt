/*
 * Singleton ServiceActivityEditFragmentEffect with no payload, distinct in type from the
 * ShowProcessing event.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

object ShowProcessingEffect : ServiceActivityEditFragmentEffect()
