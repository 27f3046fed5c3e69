/*
 * A singleton AddServiceActivityFragmentEffect with no data, so every use is one shared instance.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

object ShowProcessingEffect : AddServiceActivityFragmentEffect()
