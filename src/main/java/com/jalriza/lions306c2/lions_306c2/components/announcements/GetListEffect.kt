/*
 * Effect carrying the page size and page number to fetch from the repository.
 */
package com.jalriza.lions306c2.lions_306c2.components.announcements

data class GetListEffect(val page_size: Int, val page: Int): AnnouncementListFragmentEffect()
