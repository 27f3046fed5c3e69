package com.jalriza.lions306c2.lions_306c2.components.zone_admin_activity_list

import com.spotify.mobius.Next

/**
 * Pure Mobius update. GetList asks for page+1 (page 2 loaded, so page 3 is requested) and success
 * appends the data and takes current_page from the server. An error leaves page unchanged, so the
 * next GetList retries that page. RefreshList clears the list and always requests page 1.
 */
fun update(model: ZoneAdminActivityModel, event: ZoneAdminActivityEvent): Next<ZoneAdminActivityModel, ZoneAdminActivityEffect> = when (event) {
    is Init -> Next.dispatch(setOf(InitEffect))
    is GetList -> Next.next(model.copy(loading = true), setOf(GetListEffect(model.page_size, model.page+1)))
    is RefreshList -> Next.next(model.copy(loading = true, page = 0, list = emptyList()), setOf(GetListEffect(model.page_size, 1)))
    is GetListSuccess -> Next.next(model.copy(
        loading = false,
        error = false,
        page = event.response.current_page,
        total = event.response.total,
        list = model.list + event.response.data,
    ))
    is GetListError -> Next.next(model.copy(
        loading = false,
        error = true,
    ))
    is Unauthenticated -> Next.dispatch(setOf(UnauthenticatedEffect))
    is ViewInfo -> Next.dispatch(setOf(ViewInfoEffect(event.id)))
}
