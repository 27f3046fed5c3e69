/*
 * Another data-free singleton effect in the post list effect hierarchy.
 */
package com.jalriza.lions306c2.lions_306c2.components.posts

object InitUiEffect:PostListFragmentEffect()
