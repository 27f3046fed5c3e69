/*
 * Sealed root, so member effect subtypes stay in this package and module.
 */
package com.jalriza.lions306c2.lions_306c2.components.member

sealed class MemberEffect
