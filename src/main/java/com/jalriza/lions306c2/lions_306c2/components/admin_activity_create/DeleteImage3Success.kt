/*
 * A singleton AdminActivityCreateEvent with no fields, marking the third-image delete as done.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

object DeleteImage3Success : AdminActivityCreateEvent()
