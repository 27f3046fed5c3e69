/*
 * Immutable paging state for the list screen: last loaded page, page size, flags, server total and
 * accumulated items.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_service_activity_list

import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceActivity

data class CpeServiceActivityModel (
  val page: Int = 0,
  val page_size: Int = 16,
  val loading: Boolean = true,
  val total: Int = 0,
  val error: Boolean = false,
  val list: List<ServiceActivity> = listOf()
)
