/*
 * Pure Mobius update function: maps each event to the next model and the effects to run, without
 * side effects of its own.
 */
@file:JvmName("RegionAdminActivityViewModelKt")

package com.jalriza.lions306c2.lions_306c2.components.region_admin_activity_list

import com.spotify.mobius.Next

fun update(
    model: RegionAdminActivityModel,
    event: RegionAdminActivityEvent
): Next<RegionAdminActivityModel, RegionAdminActivityEffect> {
    // Requests use page + 1, so from the initial page 0 the first GetList asks for page 1. Once
    // success sets page to current_page 1, the next GetList asks for 2. Success appends data to
    // the list, while RefreshList empties it and restarts at page 1.
    return when (event) {
        Init -> Next.dispatch(setOf(InitEffect))
        is GetList -> Next.next(
            model.copy(
                loading = true
            ), setOf(GetListEffect(model.page_size, model.page + 1))
        )
        is RefreshList -> Next.next(
            model.copy(
                page = 0,
                loading = true,
                list = listOf()
            ), setOf(GetListEffect(model.page_size, 1))
        )
        is GetListSuccess -> Next.next(
            model.copy(
                page = event.response.current_page,
                loading = false,
                total = event.response.total,
                error = false,
                list = model.list + event.response.data
            )
        )
        is GetListError -> Next.next(
            model.copy(
                loading = false,
                error = true
            )
        )
        Unauthenticated -> Next.next(model.copy(loading = false), setOf(UnauthenticatedEffect))
        is ViewInfo -> Next.dispatch(setOf(ViewInfoEffect(event.id)))
    }
}
