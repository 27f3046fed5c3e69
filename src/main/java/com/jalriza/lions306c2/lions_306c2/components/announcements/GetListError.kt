/*
 * Event for a failed list request, carrying the error message, possibly null.
 */
package com.jalriza.lions306c2.lions_306c2.components.announcements

data class GetListError(val message: String?): AnnouncementListFragmentEvent()
