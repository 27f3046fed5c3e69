/*
 * Sealed base for effects, so a when over its subtypes can be exhaustive.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_service_activity_list

sealed class RegionServiceActivityEffect
