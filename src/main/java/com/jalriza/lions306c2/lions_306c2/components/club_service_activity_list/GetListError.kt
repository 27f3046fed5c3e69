/*
 * Event for a failed fetch; its message may be null.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_service_activity_list

data class GetListError(
    val message: String?
) : ClubServiceActivityListEvent()
