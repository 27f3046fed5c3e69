package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

/**
 * A singleton AdminActivityEditEvent with no payload, so every use shares one instance.
 */
object DeleteImage1Success : AdminActivityEditEvent()
