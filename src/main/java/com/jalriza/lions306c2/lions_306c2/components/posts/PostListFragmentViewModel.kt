/*
 * Drives a paged list screen with a Mobius loop. Events go through postListFragmentUpdate, which
 * returns a new model and effects. The effect handler built in the view model constructor runs
 * those effects and feeds result events back into the loop. At start-up, Init leads to InitEffect,
 * which checks the stored token; a valid token leads to InitViewEvent, which shows the app chrome
 * and loads a page. Each loaded page is appended to the model's list, and its page number becomes
 * the base for the next request.
 */
package com.jalriza.lions306c2.lions_306c2.components.posts

import android.util.Log
import com.jalriza.lions306c2.lions_306c2.model.SessionManager
import com.jalriza.lions306c2.lions_306c2.model.repositories.AuthRepository
import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceActivityRepository
import com.jalriza.lions306c2.lions_306c2.model.objects.InvalidToken
import com.jalriza.lions306c2.lions_306c2.model.objects.TokenExpired
import com.jalriza.lions306c2.lions_306c2.model.objects.ValidToken
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState
import com.jalriza.lions306c2.lions_306c2.util.MobiusVM
import com.jalriza.lions306c2.lions_306c2.util.Navigator
import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Wires the update function, an empty starting model and the effect handler into MobiusVM.
 * Transformers turn effects into follow-up events, while consumers only cause side effects and
 * emit nothing back into the loop.
 */
class PostListFragmentViewModel @Inject constructor(
    applicationState: ApplicationState,
    navigator: Navigator,
    serviceActivityRepository: ServiceActivityRepository,
    sessionManager: SessionManager,
    authRepository: AuthRepository
) : MobiusVM<PostListFragmentModel, PostListFragmentEvent, PostListFragmentEffect>(
    "PostListFragmentViewModel",
    Update(::postListFragmentUpdate),
    PostListFragmentModel(),
    RxMobius.subtypeEffectHandler<PostListFragmentEffect, PostListFragmentEvent>()
        .addTransformer(GetListEffect::class.java) { upS ->
            upS.switchMap { effect ->
                serviceActivityRepository
                    .getServiceActivityList(effect.page + 1, effect.page_size)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map { response ->
                        if (response.code() == 401) {
                            // The 401 check runs before the body is read, so an unauthorised
                            // response never reaches ListReceived.
                            UnAuthenticated
                        } else {
                            // The request asks for effect.page + 1, so a model at page 0 fetches
                            // page 1. A null body throws inside map and comes out of onErrorReturn
                            // as ListFailed. Because of switchMap, a newer GetListEffect drops the
                            // result of a request still in flight.
                            ListReceived(response.body()!!)
                        }
                    }
                    .onErrorReturn { e ->
                        ListFailed(e.message)
                    }
            }
        }
        .addTransformer(UpdateSessionInfoEffect::class.java) { upS ->
            upS.switchMap { effect ->
                authRepository
                    .sessionInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map { response ->
                        if (response.code() == 401) {
                            // The same 401 rule as the list request applies here, and it maps to
                            // the same UnAuthenticated event.
                            UnAuthenticated
                        } else {
                            UserDataReceived(response.body()!!)
                        }
                    }
                    .onErrorReturn {
                        // Any error here falls back to InitViewEvent, so the screen still shows
                        // and loads the list without fresh user data.
                        InitViewEvent
                    }
            }
        }
        .addTransformer(InitEffect::class.java) { upS ->
            upS.map { effect ->
                val token = sessionManager.isInvalidToken
                // Maps the session manager's token state to an event. SessionInvalid then leads to
                // RedirectLogin, SessionExpired leads to UnauthenticatedEffect, and a valid token
                // leads to InitViewEvent.
                when (token) {
                    is InvalidToken -> SessionInvalid
                    is TokenExpired -> SessionExpired
                    is ValidToken -> InitViewEvent
                }
            }
        }
        .addConsumer(UserDataReceivedEffect::class.java) { effect ->
            GlobalScope.launch {
                // Runs in GlobalScope, so this work outlives the view model and does not hold up
                // the effect handler. The repository update is issued before the user fields are
                // copied into sessionManager.
                authRepository.updateUserInfo(effect.response)
                sessionManager.updateSession(
                    effect.response.name,
                    effect.response.email,
                    effect.response.permissions,
                    effect.response.roles,
                    effect.response.ranks,
                    effect.response.club_id,
                    effect.response.zone_id,
                    effect.response.region_id,
                    effect.response.image
                )
            }
        }
        .addConsumer(ListReceivedEffect::class.java) { effect ->
        }
        .addConsumer(InitUiEffect::class.java) { effect ->
            //show stuff
            applicationState.displayBottomNav(true)
            applicationState.displayDrawer(true)
            applicationState.setToolbarText("Activity")
            // With the lines above, this sets up the shell for the list screen. That happens each
            // time InitUiEffect runs, which is on InitViewEvent and on UserDataReceived.
            applicationState.showFlash(false)
        }
        .addConsumer(UnauthenticatedEffect::class.java) { effect ->
            Log.d("login1", ": session expired")
            // Reached both from a 401 response and from an expired token at start-up.
            applicationState.unauthenticated()
        }
        .addConsumer(RedirectLogin::class.java) { effect ->
            //go to login
            Log.d("login1", ": invalid token")
            // Reached only through SessionInvalid, that is, a token that InitEffect classed as
            // InvalidToken.
            applicationState.goToLogin()
        }
        .addConsumer(ViewDetailsEffect::class.java) { effect ->
            val info = PostListFragmentDirections.viewServiceActivityInfo(effect.activity_id)
            // Navigates with the generated direction that carries the activity id from
            // ViewDetails.
            navigator.to(info)
        }
        .build()
)

/**
 * A pure transition function: it reads only the current model and the event, and returns the next
 * model plus the effects for the handler above to run.
 */
fun postListFragmentUpdate(
    model: PostListFragmentModel, event: PostListFragmentEvent
): Next<PostListFragmentModel, PostListFragmentEffect> {
    // Events that change nothing visible use Next.dispatch, which keeps the model as it is and
    // only emits effects.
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

            // Appends the new page after the rows already held, so RefreshList empties the list
            // first to avoid duplicates. For example, 20 rows held plus a response with 20 data
            // rows gives 40.
            var newList = model.list + event.response.data
            // The server's current_page becomes model.page. After page 1 arrives, the next
            // GetListEffect asks for page 2.
            var newPage = event.response.current_page

            // Stores the response's total in model.total alongside the new page.
            var newLastPage = event.response.total

            // Clears loading, and also forwards the raw response as an effect.
            Next.next(
                model.copy(
                    list = newList,
                    page = newPage,
                    loading = false,
                    total = newLastPage
                ), setOf(
                    ListReceivedEffect(
                        event.response
                    )
                )
            )

        }
        is ListFailed -> Next.next(
            model.copy(
                error_message = "Connection error: ${event.message}",
                error_gettting_data = true,
                refreshing = false,
                loading = false
                )
        )
        is UnAuthenticated -> Next.next(
            model.copy(
                loading = false
            ), setOf(
                UnauthenticatedEffect
            )
        )
        is RefreshList -> Next.next(
            model.copy(
                list = emptyList(),
                page = 0,
                loading = true,
                error_message = null,
                error_gettting_data = false,
                refreshing = false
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
