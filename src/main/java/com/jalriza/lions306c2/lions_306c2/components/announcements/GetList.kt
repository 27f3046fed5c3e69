/*
 * Event asking the update function to load the next announcement page.
 */
package com.jalriza.lions306c2.lions_306c2.components.announcements

object GetList: AnnouncementListFragmentEvent()
