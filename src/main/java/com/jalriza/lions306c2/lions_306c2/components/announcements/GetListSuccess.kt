/*
 * Event carrying a loaded page, whose data is appended and whose current page and total replace
 * the model's.
 */
package com.jalriza.lions306c2.lions_306c2.components.announcements

import com.jalriza.lions306c2.lions_306c2.model.response.AnnouncementListResponse

data class GetListSuccess(val response: AnnouncementListResponse): AnnouncementListFragmentEvent()
