/*
 * A sealed root, so handling of service list effects can be exhaustive.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_service_activity_list

sealed class CpeServiceActivityEffect
