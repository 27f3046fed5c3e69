/*
 * Singleton event asking for the next page of the post list.
 */
package com.jalriza.lions306c2.lions_306c2.components.posts

object GetList: PostListFragmentEvent()
