/*
 * Event asking the member list to reload with the given search text.
 */
package com.jalriza.lions306c2.lions_306c2.components.members

data class RefreshList(val search: String?) : MemberListEvent()
