/*
 * Event that only triggers InitEffect and leaves the model unchanged.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_service_activity_list

object Init : ClubServiceActivityListEvent()
