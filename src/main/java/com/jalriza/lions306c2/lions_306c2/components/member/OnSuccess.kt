/*
 * Event carrying the fetched member, which update stores in the model.
 */
package com.jalriza.lions306c2.lions_306c2.components.member

import com.jalriza.lions306c2.lions_306c2.model.dto.Member

data class OnSuccess(val data : Member) : MemberEvent()
