/*
 * Singleton effect carrying no data, so every emission is the same instance.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_info

object UnauthenticatedEffect: ServiceActivityInfoEffect()
