/*
 * Stateless singleton effect with no data, told apart from other PostListFragmentEffect values
 * only by its type.
 */
package com.jalriza.lions306c2.lions_306c2.components.posts

object RedirectLogin : PostListFragmentEffect()
