/*
 * Effect whose handler reports the lost session to the shared application state.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_admin_activity_list

object UnauthenticatedEffect : RegionAdminActivityEffect()
