/*
 * Effect that sets up the bottom navigation and the toolbar title for events.
 */
package com.jalriza.lions306c2.lions_306c2.components.events

object InitEffect : EventListEffect()
