package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

/**
 * A payload-free singleton AdminActivityEditEvent, shared as one instance by every sender.
 */
object DeleteImage4Success : AdminActivityEditEvent()
