/*
 * Member list screen state; page 0 means nothing has been fetched yet, so GetList then requests
 * page 1.
 */
package com.jalriza.lions306c2.lions_306c2.components.members

import com.jalriza.lions306c2.lions_306c2.model.dto.Member

data class MemberListModel (
    val page: Int = 0,
    val page_size: Int = 16,
    val loading: Boolean = true,
    val total: Int = 0,
    val error: Boolean = false,
    val list: List<Member> = listOf()
)
