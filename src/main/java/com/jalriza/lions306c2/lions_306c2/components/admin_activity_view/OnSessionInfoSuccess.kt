/*
 * Event wrapping a non-null SessionInfo value; equality delegates to SessionInfo's own equals.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

import com.jalriza.lions306c2.lions_306c2.model.dto.SessionInfo

data class OnSessionInfoSuccess(
    val sessionInfo: SessionInfo
) : AdminActivityViewEvent()
