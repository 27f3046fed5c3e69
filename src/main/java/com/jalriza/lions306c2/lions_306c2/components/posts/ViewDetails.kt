/*
 * Event that carries an activity id; as a data class, two events with the same id are equal.
 */
package com.jalriza.lions306c2.lions_306c2.components.posts

data class ViewDetails(val activity_id: Int) : PostListFragmentEvent()
