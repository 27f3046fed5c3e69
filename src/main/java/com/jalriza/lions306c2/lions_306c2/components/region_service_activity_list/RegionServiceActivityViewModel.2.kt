package com.jalriza.lions306c2.lions_306c2.components.region_service_activity_list

import com.spotify.mobius.Next

/**
 * Pure Mobius update. Pages are 1-based, so RefreshList clears the list and asks for page 1, while
 * GetList asks for page + 1. Each success appends its data and takes the server's current_page.
 */
fun update(model: RegionServiceActivityModel, event: RegionServiceActivityEvent)
        : Next<RegionServiceActivityModel, RegionServiceActivityEffect> {
    return when (event) {
        is Init -> Next.dispatch(setOf(InitEffect))
        is RefreshList -> Next.next(
            model.copy(loading = true, list = listOf(), page = 0),
            setOf(GetListEffect(model.page_size, 1))
        )
        is GetList -> Next.next(
            model.copy(loading = true),
            setOf(GetListEffect(model.page_size, model.page + 1))
        )
        is GetListSuccess -> Next.next(
            model.copy(
                loading = false,
                page = event.response.current_page,
                total = event.response.total,
                error = false,
                list = model.list + event.response.data
            )
        )
        is GetListError -> Next.next(model.copy(error = true, loading = false))
        is Unauthenticated -> Next.dispatch(setOf(UnauthenticatedEffect))
        is ViewDetails -> Next.dispatch(setOf(ViewDetailsEffects(event.itemId)))
    }
}
