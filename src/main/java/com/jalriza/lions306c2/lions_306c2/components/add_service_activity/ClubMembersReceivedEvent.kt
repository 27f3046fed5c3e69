/*
 * Event that carries the received ClubMember list into the add-service-activity update loop.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

import com.jalriza.lions306c2.lions_306c2.model.dto.ClubMember

data class ClubMembersReceivedEvent(val data: List<ClubMember>) : AddServiceActivityFragmentEvent()
