/*
 * Payload-free singleton ApplicationEvent, so each send reuses the same object.
 */
package com.jalriza.lions306c2.lions_306c2.state

object NavigateToAdd : ApplicationEvent()
