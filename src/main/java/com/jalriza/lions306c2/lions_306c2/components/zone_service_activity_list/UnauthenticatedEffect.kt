/*
 * UnauthenticatedEffect is a singleton effect with no payload that subclasses
 * ZoneServiceActivityEffect.
 */
package com.jalriza.lions306c2.lions_306c2.components.zone_service_activity_list

object UnauthenticatedEffect: ZoneServiceActivityEffect()
