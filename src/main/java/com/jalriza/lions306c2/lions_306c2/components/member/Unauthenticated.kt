/*
 * Event for a 401 response; update then requests UnauthenticatedEffect.
 */
package com.jalriza.lions306c2.lions_306c2.components.member

object Unauthenticated : MemberEvent()
