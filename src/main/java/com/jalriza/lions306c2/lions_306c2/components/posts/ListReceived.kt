/*
 * Event carrying the service activity list response received from a load.
 */
package com.jalriza.lions306c2.lions_306c2.components.posts

import com.jalriza.lions306c2.lions_306c2.model.response.ServiceActivityListResponse

data class ListReceived(val response: ServiceActivityListResponse): PostListFragmentEvent()
