package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

/**
 * A payload-free singleton AdminActivityEditEvent; all references point to the same object.
 */
object DeleteImage2Success : AdminActivityEditEvent()
