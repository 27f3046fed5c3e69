/*
 * Member effect with no payload; its single instance is shared.
 */
package com.jalriza.lions306c2.lions_306c2.components.member

object InitEffect : MemberEffect()
