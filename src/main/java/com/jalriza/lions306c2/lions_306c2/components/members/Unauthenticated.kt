/*
 * Singleton member list event with no data; one shared instance serves each dispatch.
 */
package com.jalriza.lions306c2.lions_306c2.components.members

object Unauthenticated : MemberListEvent()
