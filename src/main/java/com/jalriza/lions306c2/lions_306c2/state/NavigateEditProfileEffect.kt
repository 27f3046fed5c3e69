/*
 * ApplicationEffect singleton with no payload, so one instance serves every emission.
 */
package com.jalriza.lions306c2.lions_306c2.state

object NavigateEditProfileEffect : ApplicationEffect()
