/*
 * Event reporting a failed list load; its message may be null.
 */
package com.jalriza.lions306c2.lions_306c2.components.posts

data class ListFailed( val message: String? ): PostListFragmentEvent()
