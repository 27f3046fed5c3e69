/*
 * Event emitted on HTTP 401; triggers the application-wide unauthenticated handler.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_service_activity_list

object Unauthenticated : CpeServiceActivityEvent()
