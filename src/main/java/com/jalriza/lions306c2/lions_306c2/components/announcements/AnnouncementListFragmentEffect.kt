/*
 * Sealed base type for announcement list fragment effects, with an empty body.
 */
package com.jalriza.lions306c2.lions_306c2.components.announcements

sealed class AnnouncementListFragmentEffect{

}
