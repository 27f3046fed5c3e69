/*
 * Event that clears the loaded list and reloads from page one.
 */
package com.jalriza.lions306c2.lions_306c2.components.announcements

object RefreshList: AnnouncementListFragmentEvent()
