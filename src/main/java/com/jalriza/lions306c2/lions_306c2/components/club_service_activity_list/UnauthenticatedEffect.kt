/*
 * Payload-free effect object; every reference points to the same single instance.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_service_activity_list

object UnauthenticatedEffect: ClubServiceActivityListEffect()
