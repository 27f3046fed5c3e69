/*
 * Sealed root of the effects the event-list update function can request.
 */
package com.jalriza.lions306c2.lions_306c2.components.events

sealed class EventListEffect
