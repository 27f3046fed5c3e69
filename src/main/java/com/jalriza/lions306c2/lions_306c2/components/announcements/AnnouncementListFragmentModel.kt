/*
 * Immutable list state; its defaults start loading, with no items, a total of zero and a page size
 * of 16.
 */
package com.jalriza.lions306c2.lions_306c2.components.announcements

import com.jalriza.lions306c2.lions_306c2.model.dto.Announcement

data class AnnouncementListFragmentModel(
    val page:Int = 0,
    val page_size:Int = 16,
    val loading:Boolean = true,
    val total:Int = 0,
    val list:List<Announcement> = listOf(),
    val error:Boolean = false
)
