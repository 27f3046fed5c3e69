/*
 * Data-free singleton ApplicationEffect whose one instance is compared by identity.
 */
package com.jalriza.lions306c2.lions_306c2.state

object InItAuthEffect : ApplicationEffect()
