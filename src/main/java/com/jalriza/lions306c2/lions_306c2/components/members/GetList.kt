/*
 * Event requesting the next member page, with an optional search filter.
 */
package com.jalriza.lions306c2.lions_306c2.components.members

data class GetList(val search: String?) : MemberListEvent()
