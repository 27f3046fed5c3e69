/*
 * Event raised when the list request returns HTTP status 401.
 */
package com.jalriza.lions306c2.lions_306c2.components.announcements

object Unauthenticated: AnnouncementListFragmentEvent()
