/*
 * Holds a page size and page number, the same shape as ListRequest.
 */
package com.jalriza.lions306c2.lions_306c2.model.requests

data class ServiceActivityListRequest(
    val page_size: Int,
    val page: Int
)
