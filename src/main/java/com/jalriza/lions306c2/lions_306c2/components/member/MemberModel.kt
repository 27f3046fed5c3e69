/*
 * Holds the member screen's view state: loading flag, error flag and loaded member.
 */
package com.jalriza.lions306c2.lions_306c2.components.member

import com.jalriza.lions306c2.lions_306c2.model.dto.Member

data class MemberModel(val loaging: Boolean = true, val error: Boolean = false, val member: Member? = null)
