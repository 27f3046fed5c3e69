package com.jalriza.lions306c2.lions_306c2.components.members

import com.spotify.mobius.Next
import com.spotify.mobius.Next.dispatch
import com.spotify.mobius.Next.next

/**
 * Pages are 1-based. GetList asks for page + 1 and GetListSuccess appends its rows, so after page
 * 2 it requests page 3. RefreshList and SearchList reset page to 0, clear the list and ask for
 * page 1.
 */
fun update(model: MemberListModel, event: MemberListEvent): Next<MemberListModel, MemberListEffect> {
    return when (event) {
        is Init -> dispatch(setOf(InitEffect))
        is GetList -> next(
            model.copy(loading = true),
            setOf(GetListEffect(event.search, model.page_size, (model.page + 1)))
        )
        is RefreshList -> next(
            model.copy(page = 0, loading = true, list = listOf()),
            setOf(GetListEffect(event.search, model.page_size, 1))
        )
        is SearchList -> next(
            model.copy(page = 0, loading = true, list = listOf()),
            setOf(GetListEffect(event.search, model.page_size, 1))
        )
        is GetListSuccess -> next(
            model.copy(
                page = event.response.current_page,
                loading = false,
                total = event.response.total,
                error = false,
                list = model.list + event.response.data
            )
        )
        is GetListError -> next(model.copy(loading = false, error = true))
        is Unauthenticated -> dispatch(setOf(UnauthenticatedEffect))
        is ViewDetails -> dispatch(
            setOf(
                ViewDetailsEffects(event.itemId)
            )
        )
    }
}
