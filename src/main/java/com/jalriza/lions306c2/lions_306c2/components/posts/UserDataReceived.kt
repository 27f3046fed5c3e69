/*
 * Event that carries a MeResponse; as a data class, two instances are equal when their responses
 * are equal.
 */
package com.jalriza.lions306c2.lions_306c2.components.posts

import com.jalriza.lions306c2.lions_306c2.model.response.MeResponse

data class UserDataReceived(val response: MeResponse) : PostListFragmentEvent()
