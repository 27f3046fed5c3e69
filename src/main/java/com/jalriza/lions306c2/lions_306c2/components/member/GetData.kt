/*
 * Member event carrying the id read from the fragment's navigation arguments.
 */
package com.jalriza.lions306c2.lions_306c2.components.member

data class GetData(val id:Int): MemberEvent()
