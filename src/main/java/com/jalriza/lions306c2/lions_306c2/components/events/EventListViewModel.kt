/*
 * Pure update step: Init leaves the model unchanged and requests InitEffect.
 */
package com.jalriza.lions306c2.lions_306c2.components.events

import com.spotify.mobius.Next

fun eventListFragmentUpdate(
    model: EventListModel,
    event: EventListEvent
): Next<EventListModel, EventListEffect> {
    // Each new EventListEvent subtype needs its own branch here.
    return when (event) {
        is Init -> Next.dispatch(setOf(InitEffect))
    }
}
