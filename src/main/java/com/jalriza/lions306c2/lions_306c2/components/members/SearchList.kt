/*
 * Event carrying search text, sent when the search button is pressed.
 */
package com.jalriza.lions306c2.lions_306c2.components.members

data class SearchList(val search: String?) : MemberListEvent()
