/*
 * Pure update function for the list loop: it maps each event to a new model and the effects to
 * run, and does no I/O itself.
 */
@file:JvmName("ClubServiceActivityListViewModelKt")

package com.jalriza.lions306c2.lions_306c2.components.club_service_activity_list

import com.spotify.mobius.Next
import com.spotify.mobius.Next.dispatch
import com.spotify.mobius.Next.next

fun clubServiceActivityListUpdate(
    model: ClubServiceActivityListModel,
    event: ClubServiceActivityListEvent
): Next<ClubServiceActivityListModel, ClubServiceActivityListEffect> {
    // Paging example: after page 2 has loaded, GetList requests page 3, and GetListSuccess appends
    // its data and stores current_page. RefreshList empties the list and requests page 1, so the
    // next success restarts the count.
    return when (event) {
        is Init -> dispatch(setOf(InitEffect))
        is GetList -> next(
            model.copy(loading = true),
            setOf(GetListEffect(model.page_size, model.page + 1))
        )
        is RefreshList -> next(
            model.copy(
                list = emptyList(),
                loading = true,
                page = 0
            ), setOf(GetListEffect(model.page_size, 1))
        )
        is GetListSuccess -> next(
            model.copy(
                list = model.list + event.response.data,
                page = event.response.current_page,
                total = event.response.total,
                loading = false,
                error = false
            )
        )
        is GetListError -> next(
            model.copy(
                error = true,
                loading = false
            )
        )
        is Unauthenticated -> next(model.copy(loading = false), setOf(UnauthenticatedEffect))
        is ViewDetails -> dispatch(setOf(ViewDetailsEffects(event.itemId)))
    }
}
