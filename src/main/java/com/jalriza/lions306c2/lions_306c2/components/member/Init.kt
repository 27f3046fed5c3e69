/*
 * Member event the info fragment dispatches on every onStart.
 */
package com.jalriza.lions306c2.lions_306c2.components.member

object Init : MemberEvent()
