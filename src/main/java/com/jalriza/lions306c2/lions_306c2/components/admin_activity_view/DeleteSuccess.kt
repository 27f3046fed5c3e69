/*
 * Single shared event instance with no data, so it compares by identity.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

object DeleteSuccess : AdminActivityViewEvent()
