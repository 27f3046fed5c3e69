/*
 * A singleton AdminActivityCreateEvent with no fields, used to hide the processing state.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

object HideProcessing: AdminActivityCreateEvent()
