/*
 * Callback that ServiceActivityListAdapter invokes with the service activity whose row was tapped.
 */
package com.jalriza.lions306c2.lions_306c2.components.posts

import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceActivity

interface ServiceActivityItemListener {
    fun OnServiceActivityClick(item: ServiceActivity)
}
