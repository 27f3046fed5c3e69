/*
 * Pure update step of the list screen: it maps each event to a new model and effects, which the
 * view model's handler runs. Paging example: with page 2, GetList requests page 3, and success
 * then stores the server's current_page and appends its data.
 */
@file:JvmName("ClubAdminActivityListViewModelKt")

package com.jalriza.lions306c2.lions_306c2.components.club_admin_activity_list

import com.spotify.mobius.Next

fun clubAdminActivityListUpdate(
    model: ClubAdminActivityListModel, event: ClubAdminActivityLIstEvent
): Next<ClubAdminActivityListModel, ClubAdminActivityListEffect> {
    return when (event) {
        is Init -> Next.dispatch(setOf(InitEffect))
        is GetList -> Next.next(
            model.copy(loading = true),
            setOf(GetListEffect(model.page_size, model.page + 1))
        )
        is RefreshList -> Next.next(
            model.copy(loading = true, page = 0, list = listOf()),
            setOf(GetListEffect(model.page_size, 1))
        )
        is GetListSuccess -> Next.next(
            model.copy(
                loading = false,
                error = false,
                total = event.response.total,
                page = event.response.current_page,
                list = model.list + event.response.data
            )
        )
        is GetListError -> Next.next(
            model.copy(
                loading = false,
                error = true
            )
        )
        is Unauthenticated -> Next.next(model.copy(loading = false), setOf(UnauthenticatedEffect))
        is ViewInfo -> Next.dispatch(setOf(ViewInfoEffect(event.id)))
    }
}
