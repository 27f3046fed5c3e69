/*
 * Sealed root of the events the post list fragment dispatches.
 */
package com.jalriza.lions306c2.lions_306c2.components.posts

sealed class PostListFragmentEvent
