/*
 * Event for a failed fetch; update turns loading off and sets error.
 */
package com.jalriza.lions306c2.lions_306c2.components.members

data class GetListError(val message: String?) : MemberListEvent()
