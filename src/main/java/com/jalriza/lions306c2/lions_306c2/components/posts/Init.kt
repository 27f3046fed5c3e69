/*
 * Singleton event the fragment dispatches after its views are wired.
 */
package com.jalriza.lions306c2.lions_306c2.components.posts

object Init: PostListFragmentEvent()
