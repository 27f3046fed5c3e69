/*
 * Stateless ApplicationEvent object that a single shared instance fully represents.
 */
package com.jalriza.lions306c2.lions_306c2.state

object Logout : ApplicationEvent()
