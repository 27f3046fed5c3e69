/*
 * Declares a singleton AdminActivityCreateEvent with no payload, so any match on it cannot read
 * extra data.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

object ResetDataSaved : AdminActivityCreateEvent()
