/*
 * Declares an effect that holds two Int values, page_size and page, and is compared by value as a
 * data class.
 */
package com.jalriza.lions306c2.lions_306c2.components.zone_service_activity_list

data class GetListEffect(val page_size: Int, val page: Int): ZoneServiceActivityEffect()
