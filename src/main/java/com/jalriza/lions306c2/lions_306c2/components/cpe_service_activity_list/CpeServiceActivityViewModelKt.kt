/*
 * Pure update for the list screen: each event yields a new model and/or effects, and only the
 * effect handler performs I/O or navigation.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_service_activity_list

import com.spotify.mobius.Next

fun update(model: CpeServiceActivityModel, event: CpeServiceActivityEvent): Next<CpeServiceActivityModel, CpeServiceActivityEffect> {
  // Paging example: page 0 requests page 1; a success stores current_page (say 1) and appends its
  // data, so the next GetList asks for page 2. An error keeps page, so the next GetList retries
  // it; RefreshList clears the list and restarts at page 1.
  return when(event) {
    is GetList -> Next.next(model.copy(
            loading = true
                                      ),
                            setOf(GetListEffect(model.page_size, model.page + 1)))

    is GetListSuccess -> Next.next(model.copy(
            page = event.response.current_page,
            loading = false,
            total = event.response.total,
            error = false,
            list = model.list + event.response.data
                                             ))
    is GetListError -> Next.next(model.copy(
            loading = false,
            error = true
                                         ))

    is RefreshList -> Next.next(model.copy(
            page = 0,
            loading = true,
            list = listOf()
                                           ),
                                setOf(GetListEffect(model.page_size, 1)))

    is Init -> Next.dispatch(setOf(InitEffect))

    is Unauthenticated -> Next.next(model.copy(loading = false), setOf(UnauthenticatedEffect))

    is ViewDetails -> Next.dispatch(setOf(ViewDetailsEffects(event.itemId)))
  }
}
