/*
 * Data-free singleton case of the sealed LoginFragmentEffect hierarchy.
 */
package com.jalriza.lions306c2.lions_306c2.components.login

object InitEffect : LoginFragmentEffect()
