/*
 * Event sent by the event-list fragment each time it starts.
 */
package com.jalriza.lions306c2.lions_306c2.components.events

object Init : EventListEvent()
