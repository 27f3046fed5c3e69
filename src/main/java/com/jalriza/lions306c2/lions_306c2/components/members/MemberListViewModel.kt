/*
 * Runs the member list as a Mobius loop: update turns each event into a new MemberListModel plus
 * effects, and the subtype effect handler carries them out. Fetch effects call
 * clubMemberRepository on an IO thread and come back on the main thread as GetListSuccess,
 * GetListError or Unauthenticated events. switchMap drops a request still in flight when a newer
 * fetch effect arrives, so only the latest result becomes an event. Other effects update shared
 * application state or navigate to the member detail screen.
 */
package com.jalriza.lions306c2.lions_306c2.components.members

import android.util.Log

import com.jalriza.lions306c2.lions_306c2.model.repositories.ClubMemberRepository
import com.jalriza.lions306c2.lions_306c2.model.response.MemberListResponse
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState
import com.jalriza.lions306c2.lions_306c2.util.MobiusVM
import com.jalriza.lions306c2.lions_306c2.util.Navigator
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import retrofit2.Response
import com.spotify.mobius.Next
import com.spotify.mobius.Next.dispatch
import com.spotify.mobius.Next.next

class MemberListViewModel @Inject constructor(
    applicationState: ApplicationState,
    clubMemberRepository: ClubMemberRepository,
    navigator: Navigator
) : MobiusVM<MemberListModel, MemberListEvent, MemberListEffect>(
    "MemberListFragmentViewModel",
    Update { model, event -> update(model, event) },
    MemberListModel(),
    RxMobius.subtypeEffectHandler<MemberListEffect, MemberListEvent>()
        .addConsumer(InitEffect::class.java) {
            applicationState.displayBottomNav(false)
            applicationState.displayDrawer(true)
            applicationState.setToolbarText("Members")
        }
        .addTransformer(GetListEffect::class.java) { upStream ->
            upStream
                .switchMap { effect ->
                    clubMemberRepository.memberList(effect.search, effect.page_size, effect.page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toObservable()
                        .map { response: Response<MemberListResponse> ->
                            when {
                                // Only status 401 gets its own event; every other code goes to the
                                // success branch.
                                response.code() == 401 -> {
                                    Unauthenticated
                                }
                                else -> {
                                    Log.d("t1", ": " + response.body())
                                    // If body() is null, the !! throws, and onErrorReturn below
                                    // turns that exception into GetListError.
                                    GetListSuccess(response.body()!!)
                                }
                            }
                        }
                        .onErrorReturn { error ->
                            Log.d("t1", ": e: " + error.message)
                            // Turning failures into an event keeps the inner stream from erroring,
                            // so later fetch effects are still handled.
                            GetListError(error.message)
                        }
                }
        }
        .addConsumer(UnauthenticatedEffect::class.java) {
            applicationState.unauthenticated()
        }
        .addConsumer(ViewDetailsEffects::class.java) {
            navigator.to(MembersFragmentDirections.actionMembersFragmentToMemberInfoFragment(it.itemId))
        }
        .build()
)

/**
 * GetList requests model.page + 1 and relies on GetListSuccess to store current_page: from the
 * default page 0 the first request is page 1, and after a success reporting page 1 the next
 * request is page 2. RefreshList and SearchList empty the list and reset page to 0 while
 * requesting page 1 directly. A success appends its data to the existing list and clears error. An
 * error or Unauthenticated only stops loading. Init and ViewDetails leave the model unchanged and
 * just dispatch effects.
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
        is Unauthenticated -> next(model.copy(loading = false), setOf(UnauthenticatedEffect))
        is ViewDetails -> dispatch(
            setOf(
                ViewDetailsEffects(event.itemId)
            )
        )
    }
}
