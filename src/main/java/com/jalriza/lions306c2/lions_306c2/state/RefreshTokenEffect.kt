/*
 * ApplicationEffect object with no fields, so one instance stands for every emission.
 */
package com.jalriza.lions306c2.lions_306c2.state

object RefreshTokenEffect : ApplicationEffect()
