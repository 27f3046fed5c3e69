/*
 * Effect that makes the view model call applicationState.unauthenticated().
 */
package com.jalriza.lions306c2.lions_306c2.components.member

object UnauthenticatedEffect : MemberEffect()
