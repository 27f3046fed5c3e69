package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

/**
 * A singleton AdminActivityEditEvent without data, so it can be matched by identity alone.
 */
object DeleteImage3Success : AdminActivityEditEvent()
