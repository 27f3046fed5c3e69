/*
 * Declares a singleton AdminActivityCreateEvent with no payload, distinct from ResetError and
 * ResetDataSaved only by type.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

object ResetSuccess : AdminActivityCreateEvent()
