/*
 * Event subtype wrapping one SessionInfo; its equality uses that object's own equals.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_info

import com.jalriza.lions306c2.lions_306c2.model.dto.SessionInfo

data class OnSessionInfoSuccess(
    val sessionInfo: SessionInfo
) : ServiceActivityInfoEvent()
