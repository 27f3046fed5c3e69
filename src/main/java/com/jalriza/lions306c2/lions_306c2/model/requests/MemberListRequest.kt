/*
 * Same paging pair as ListRequest, plus a search string that may be null.
 */
package com.jalriza.lions306c2.lions_306c2.model.requests

data class MemberListRequest(
    val page_size: Int,
    val page: Int,
    val search: String?
)
