/*
 * Declares a singleton AdminActivityCreateEvent with no payload, so every use refers to one
 * instance.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

object ResetError : AdminActivityCreateEvent()
