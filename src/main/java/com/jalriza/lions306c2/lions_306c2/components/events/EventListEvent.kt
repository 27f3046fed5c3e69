/*
 * Sealed root of the events fed into the event-list update function.
 */
package com.jalriza.lions306c2.lions_306c2.components.events

sealed class EventListEvent
