/*
 * Stateless singleton event with no data; every reference is the same single instance.
 */
package com.jalriza.lions306c2.lions_306c2.components.posts

object RefreshList : PostListFragmentEvent()
