/*
 * Sealed root of all effects, so every subclass must be in this package and module, and a when
 * over it can be exhaustive.
 */
package com.jalriza.lions306c2.lions_306c2.components.zone_service_activity_list

sealed class ZoneServiceActivityEffect
