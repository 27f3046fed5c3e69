/*
 * Paging parameters for an announcement list, with page_size declared before page.
 */
package com.jalriza.lions306c2.lions_306c2.model.requests

data class AnnouncemnetListRequest(
    val page_size: Int,
    val page: Int
)
