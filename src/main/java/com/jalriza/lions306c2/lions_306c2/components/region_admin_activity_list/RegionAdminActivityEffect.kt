/*
 * Sealed root for effects, so a when over it must cover every subclass.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_admin_activity_list

sealed class RegionAdminActivityEffect
