/*
 * Stateless singleton ServiceActivityInfoEffect, so every emission is one shared, equal instance.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_info

object ShowProcessingEffect: ServiceActivityInfoEffect()
