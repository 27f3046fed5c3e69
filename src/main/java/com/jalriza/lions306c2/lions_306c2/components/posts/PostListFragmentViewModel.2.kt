package com.jalriza.lions306c2.lions_306c2.components.posts

import com.spotify.mobius.Next

/**
 * Mobius update: maps each event to a new model and/or effects and performs no side effects
 * itself. Next.dispatch leaves the model unchanged.
 */
fun postListFragmentUpdate(
    model: PostListFragmentModel, event: PostListFragmentEvent
): Next<PostListFragmentModel, PostListFragmentEffect> {
    return when (event) {
        is Init -> Next.dispatch(
            setOf(InitEffect)
        )
        is GetList -> Next.next(
            model.copy(
                loading = true
            ), setOf(
                GetListEffect(
                    model.page_size, model.page
                )
            )
        )
        is ListReceived -> {

            // Appends the received page instead of replacing the list. RefreshList empties the
            // list first, so a reload does not duplicate rows. For example, 20 held plus 10
            // received gives 30.
            var newList = model.list + event.response.data
            // The page is taken from the response, not a local counter, and later GetListEffect
            // requests send it as is.
            var newPage = event.response.current_page

            var newLastPage = event.response.total

            // Clears loading and reset, and also forwards the raw response as an effect.
            Next.next(
                model.copy(
                    list = newList,
                    page = newPage,
                    loading = false,
                    total = newLastPage,
                    reset = false
                ), setOf(
                    ListReceivedEffect(
                        event.response
                    )
                )
            )

        }
        is ListFailed -> Next.next(
            model.copy(
                error = "Connection error: ${event.message}",
                refreshing = true,
                loading = false,
                reset = false
                )
        )
        is UnAuthenticated -> Next.dispatch(
            setOf(
                UnauthenticatedEffect
            )
        )
        is RefreshList -> Next.next(
            model.copy(
                list = emptyList(),
                page = 0,
                error = null,
                refreshing = false,
                reset = true
            ), setOf(GetListEffect(
                model.page_size, 0
            )
            )
        )
        is SessionValid -> Next.next(
            model.copy(
                loading = false
            )
        )
        is SessionInvalid -> Next.dispatch(
            setOf(
                RedirectLogin
            )
        )
        is SessionExpired ->Next.dispatch(
            setOf(
                UnauthenticatedEffect
            )
        )
        is InitViewEvent -> Next.dispatch(setOf(
            InitUiEffect,
            GetListEffect(model.page_size, model.page)
        ))
        is UserDataReceived -> Next.next(
            model.copy(
                loading = true
            ), setOf(
                InitUiEffect,
                UserDataReceivedEffect(event.response),
                GetListEffect(model.page_size, model.page)
            )
        )
        is ViewDetails -> Next.dispatch(setOf(
            ViewDetailsEffect(event.activity_id)
        ))
    }
}
