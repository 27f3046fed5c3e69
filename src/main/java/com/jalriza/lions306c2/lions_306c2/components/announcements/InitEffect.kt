/*
 * Effect that shows the bottom navigation and drawer and sets the toolbar title.
 */
package com.jalriza.lions306c2.lions_306c2.components.announcements

object InitEffect: AnnouncementListFragmentEffect()
