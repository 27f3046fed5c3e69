/*
 * Effect holding a member id; as a data class, equal ids compare equal.
 */
package com.jalriza.lions306c2.lions_306c2.components.member

data class GetDataEffect(val id:Int): MemberEffect()
