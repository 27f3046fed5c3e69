/*
 * Effect that passes the loss of authentication on to the application state.
 */
package com.jalriza.lions306c2.lions_306c2.components.announcements

object UnauthenticatedEffect: AnnouncementListFragmentEffect()
