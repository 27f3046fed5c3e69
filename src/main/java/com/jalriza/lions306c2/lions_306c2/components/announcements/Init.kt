/*
 * Event that starts the screen by dispatching only InitEffect.
 */
package com.jalriza.lions306c2.lions_306c2.components.announcements

object Init: AnnouncementListFragmentEvent()
