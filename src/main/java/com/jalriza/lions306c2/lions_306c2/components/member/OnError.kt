/*
 * Event emitted when the member request fails, ending the loading state.
 */
package com.jalriza.lions306c2.lions_306c2.components.member

object OnError : MemberEvent()
