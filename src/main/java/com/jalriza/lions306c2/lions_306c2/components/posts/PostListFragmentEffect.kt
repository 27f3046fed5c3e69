/*
 * Sealed root of every effect type the post list screen uses.
 */
package com.jalriza.lions306c2.lions_306c2.components.posts

sealed class PostListFragmentEffect
