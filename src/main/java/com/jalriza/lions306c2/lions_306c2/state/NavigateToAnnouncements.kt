/*
 * Singleton ApplicationEvent carrying nothing, so any two references are identical.
 */
package com.jalriza.lions306c2.lions_306c2.state

object NavigateToAnnouncements: ApplicationEvent()
