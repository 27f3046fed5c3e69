/*
 * Sealed root for member-list side effects run by the effect handler.
 */
package com.jalriza.lions306c2.lions_306c2.components.members

sealed class MemberListEffect
