/*
 * Singleton ApplicationEffect without state, so its one instance is the value.
 */
package com.jalriza.lions306c2.lions_306c2.state

object NavigateToAddEffect : ApplicationEffect()
