/*
 * Runs the announcement list screen as a Mobius loop: the update function turns each event into a
 * new model plus effects, and the effect handler carries those effects out and may send events
 * back. Init only dispatches InitEffect, which sets up the navigation chrome and toolbar title.
 * GetList and RefreshList both mark the model as loading and emit GetListEffect. Its handler
 * fetches that page from the repository on the IO scheduler and feeds the result back on the main
 * thread as a success, error or unauthenticated event. Successive pages are appended to the
 * model's list.
 */
package com.jalriza.lions306c2.lions_306c2.components.announcements

import com.jalriza.lions306c2.lions_306c2.model.repositories.AnnouncementRepository
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState
import com.jalriza.lions306c2.lions_306c2.util.MobiusVM
import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AnnouncementListFragmentViewModel @Inject constructor(
    applicationState: ApplicationState,
    announcementRepository: AnnouncementRepository
) : MobiusVM<
        AnnouncementListFragmentModel,
        AnnouncementListFragmentEvent,
        AnnouncementListFragmentEffect
        >(
    "PostListFragmentViewModel",
    Update(::announcementListFragmentUpdate),
    AnnouncementListFragmentModel(),
    RxMobius.subtypeEffectHandler<AnnouncementListFragmentEffect, AnnouncementListFragmentEvent>()
        .addConsumer(InitEffect::class.java) {
            applicationState.displayBottomNav(true)
            applicationState.displayDrawer(true)
            applicationState.setToolbarText("Announcements")
        }
        .addTransformer(GetListEffect::class.java) { effect ->
            effect.switchMap {
                // switchMap drops a still-running request when a newer GetListEffect arrives, so
                // only the latest page's result comes back. A 401 response maps to
                // Unauthenticated, any other response is read as a success body, and a thrown
                // error becomes GetListError carrying its message.
                announcementRepository.getAnnouncementList(it.page, it.page_size)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map { response ->
                        if (response.code() == 401) Unauthenticated
                        else GetListSuccess(response.body()!!)
                    }
                    .onErrorReturn { GetListError(it.message) }
            }
        }
        .addConsumer(UnauthenticatedEffect::class.java) {
            applicationState.unauthenticated()
        }
        .build()
)

fun announcementListFragmentUpdate(
    model: AnnouncementListFragmentModel,
    event: AnnouncementListFragmentEvent
): Next<AnnouncementListFragmentModel, AnnouncementListFragmentEffect> {
    // Example: with page 2 loaded, GetList requests page 3, and a success sets page from
    // current_page and appends that page's data. RefreshList resets page to 0, empties the list
    // and requests page 1. An error keeps page unchanged, so the next GetList asks for the same
    // page again.
    return when (event) {
        is Init -> Next.dispatch(setOf(InitEffect))
        is GetList -> Next.next(model.copy(loading = true), setOf(GetListEffect(model.page_size, model.page+1)))
        is RefreshList -> Next.next(model.copy(loading = true, page = 0, list = emptyList()), setOf(
            GetListEffect(model.page_size, 1)
        ))
        is GetListSuccess -> Next.next(model.copy(error = false, loading = false, page = event.response.current_page,
            total = event.response.total, list = model.list + event.response.data))
        is GetListError -> Next.next(model.copy(loading = false, error = true))
        is Unauthenticated -> Next.next(model.copy(loading = false), setOf(UnauthenticatedEffect))
    }
}
