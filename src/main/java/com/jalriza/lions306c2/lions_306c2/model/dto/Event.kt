/*
 * Holds an event's integer id and its title string.
 */
package com.jalriza.lions306c2.lions_306c2.model.dto

data class Event(
    val id: Int,
    val title: String
)
