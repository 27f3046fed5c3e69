/*
 * Event carrying a fetched page, whose data update appends to the list.
 */
package com.jalriza.lions306c2.lions_306c2.components.members

import com.jalriza.lions306c2.lions_306c2.model.response.MemberListResponse

data class GetListSuccess(val response: MemberListResponse) : MemberListEvent()
