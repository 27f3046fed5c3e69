/*
 * Event carrying a member id, sent by the fragment when a list item is tapped.
 */
package com.jalriza.lions306c2.lions_306c2.components.members

data class ViewDetails(val itemId: Int) : MemberListEvent()
