/*
 * Sealed base type for the events that the fragment dispatches to its view model.
 */
package com.jalriza.lions306c2.lions_306c2.components.announcements

sealed class AnnouncementListFragmentEvent{

}
