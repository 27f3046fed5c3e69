/*
 * Screen state holding the list of Event items, which is empty by default.
 */
package com.jalriza.lions306c2.lions_306c2.components.events

import com.jalriza.lions306c2.lions_306c2.model.dto.Event

data class EventListModel(val events: List<Event> = ArrayList())
