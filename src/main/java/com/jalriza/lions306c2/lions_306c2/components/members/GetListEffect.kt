/*
 * Effect telling the handler which member page to fetch and filter.
 */
package com.jalriza.lions306c2.lions_306c2.components.members

data class GetListEffect(val search: String?, val page_size: Int, val page: Int) : MemberListEffect()
