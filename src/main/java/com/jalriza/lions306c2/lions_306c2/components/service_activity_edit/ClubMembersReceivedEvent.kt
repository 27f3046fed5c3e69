/*
 * Event wrapping a list of ClubMember; equality compares the whole list, element by element.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_edit

import com.jalriza.lions306c2.lions_306c2.model.dto.ClubMember

data class ClubMembersReceivedEvent(val data: List<ClubMember>) : ServiceActivityEditFragmentEvent()
