/*
 * Carries a page size and page number; neither value is range-checked here.
 */
package com.jalriza.lions306c2.lions_306c2.model.requests

data class ListRequest(
    val page_size: Int,
    val page: Int
)
