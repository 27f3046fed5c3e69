/*
 * Effect whose consumer sets the toolbar title, drawer and bottom navigation.
 */
package com.jalriza.lions306c2.lions_306c2.components.members

object InitEffect : MemberListEffect()
