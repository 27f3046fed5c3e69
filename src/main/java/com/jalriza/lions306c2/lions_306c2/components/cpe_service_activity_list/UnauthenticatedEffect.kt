/*
 * A single stateless effect object for the service activity list, shared by every use.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_service_activity_list

object UnauthenticatedEffect : CpeServiceActivityEffect()
