/*
 * Singleton ApplicationEffect with no payload, so all emissions share its identity.
 */
package com.jalriza.lions306c2.lions_306c2.state

object RefreshSessionEffect : ApplicationEffect()
