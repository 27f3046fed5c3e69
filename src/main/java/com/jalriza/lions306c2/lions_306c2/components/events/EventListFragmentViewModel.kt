/*
 * Builds the event-list view model by passing MobiusVM a tag, eventListFragmentUpdate, an empty
 * starting model and an effect handler. The handler routes each effect by its class, and
 * InitEffect goes to a consumer that changes only ApplicationState and sends no event back into
 * the loop.
 */
package com.jalriza.lions306c2.lions_306c2.components.events

import com.jalriza.lions306c2.lions_306c2.state.ApplicationState
import com.jalriza.lions306c2.lions_306c2.util.MobiusVM
import com.jalriza.lions306c2.lions_306c2.util.Navigator
import com.spotify.mobius.rx2.RxMobius

import javax.inject.Inject

class EventListFragmentViewModel @Inject constructor(
    applicationState: ApplicationState,
    navigator: Navigator,
) : MobiusVM<EventListModel, EventListEvent, EventListEffect>(
    "EventListFragmentViewModel",
    ::eventListFragmentUpdate,
    EventListModel(),
    RxMobius.subtypeEffectHandler<EventListEffect, EventListEvent>()
        // Shows the bottom navigation and sets the toolbar title for this screen
        .addConsumer(InitEffect::class.java, {
            applicationState.displayBottomNav(true)
            applicationState.setToolbarText("Events")
        })
        .build()
)
