/*
 * Declares a data-free AdminActivityCreateEvent, and as an object it has a single shared instance
 * that can be matched directly.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

object Init : AdminActivityCreateEvent()
