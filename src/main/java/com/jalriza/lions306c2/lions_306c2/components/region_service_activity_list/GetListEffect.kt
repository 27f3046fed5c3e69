/*
 * Effect that carries a page size and a page for a list fetch.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_service_activity_list

data class GetListEffect(val page_size: Int, val page: Int):
  RegionServiceActivityEffect()
