/*
 * Event for a 401 response; update stops loading and emits UnauthenticatedEffect.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_admin_activity_list

object Unauthenticated : CpeAdminActivityEvent()
