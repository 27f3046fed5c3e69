/*
 * Singleton member list effect with no data, separate from the Unauthenticated event.
 */
package com.jalriza.lions306c2.lions_306c2.components.members

object UnauthenticatedEffect : MemberListEffect()
