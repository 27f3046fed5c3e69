/*
 * Effect wrapping a received service activity list response for further handling.
 */
package com.jalriza.lions306c2.lions_306c2.components.posts

import com.jalriza.lions306c2.lions_306c2.model.response.ServiceActivityListResponse

data class ListReceivedEffect(val response: ServiceActivityListResponse): PostListFragmentEffect()
