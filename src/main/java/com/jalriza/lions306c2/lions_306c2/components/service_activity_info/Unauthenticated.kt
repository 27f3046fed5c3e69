package com.jalriza.lions306c2.lions_306c2.components.service_activity_info

/**
 * Sets error to true and emits UnauthenticatedEffect and HideProcessingEffect; loading is left unchanged.
 */
object Unauthenticated: ServiceActivityInfoEvent()
