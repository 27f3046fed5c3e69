/*
 * Singleton ApplicationEffect with no fields, so all emissions are the same object.
 */
package com.jalriza.lions306c2.lions_306c2.state

object LogoutEffect : ApplicationEffect()
