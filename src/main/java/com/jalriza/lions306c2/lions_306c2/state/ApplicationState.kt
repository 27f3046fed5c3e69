/*
 * Runs the app-wide Mobius loop that holds the login and token state and the screen chrome:
 * loading, splash, toolbar, drawer and bottom nav. applicationUpdate is the pure step that turns
 * each ApplicationEvent into a new ApplicationModel, a set of ApplicationEffect objects, or both.
 * ApplicationState builds the effect handler that carries those effects out: navigation, session
 * and token checks against AuthRepository, token storage in SessionManager, and FCM registration.
 * Many handlers feed their outcome back in as new events. Screens send events through the wrapper
 * methods or apply, and read models through model or apply, and all of these share the one loop.
 */
package com.jalriza.lions306c2.lions_306c2.state

import com.spotify.mobius.Next
import com.spotify.mobius.Next.dispatch
import com.spotify.mobius.Next.next
import android.util.Log
import androidx.navigation.NavOptions
import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.model.SessionManager
import com.jalriza.lions306c2.lions_306c2.model.objects.InvalidToken
import com.jalriza.lions306c2.lions_306c2.model.objects.TokenExpired
import com.jalriza.lions306c2.lions_306c2.model.objects.ValidToken
import com.jalriza.lions306c2.lions_306c2.model.repositories.AuthRepository
import com.jalriza.lions306c2.lions_306c2.model.requests.StoreFcmToken
import com.jalriza.lions306c2.lions_306c2.util.Navigator
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.spotify.mobius.android.AndroidLogger
import com.spotify.mobius.rx2.RxMobius
import com.spotify.mobius.rx2.SchedulerWorkRunner
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * This function has no side effects. Each branch does one of three things: it copies the model
 * with changed fields (next), it only asks for effects (dispatch), or it does both. The when is
 * returned as an expression over a sealed class, so every ApplicationEvent subtype needs a branch
 * here or the file won't compile.
 */
fun applicationUpdate(model: ApplicationModel, event: ApplicationEvent): Next<ApplicationModel, ApplicationEffect>{
    // UpdateAuthState marks the model initialized, copies every auth field and hides the splash,
    // and it queues FcmTokeEffect on every auth update. RefreshToken and RefreshSession show the
    // splash while their request runs. RefreshTokenSuccess swaps only the token and hides the
    // splash. RefreshFailed only hides the splash and leaves the token and is_logged_in as they
    // were.
    return when(event){
        is DisplayLoading -> next(model.copy(loading = true))
        is HideLoading -> next(model.copy(loading = false))
        is ShowProcessing -> next(model.copy(waiting = true))
        is HideProcessing -> next(model.copy(waiting = false))
        is InitAuth -> dispatch(setOf(InItAuthEffect))
        is UpdateAuthState -> next(model.copy(
            initialized = true,
            user_name = event.user_name,
            user_id = event.user_id,
            email = event.email,
            token = event.token,
            is_logged_in = event.is_loged_id,
            permissions = event.permissions,
            roles = event.roles,
            ranks = event.ranks,
            show_flash = false,
            exp = event.exp,
            image = event.image
        ),
        setOf((FcmTokeEffect)))
        is NavigateToPosts -> dispatch(setOf(NavigateToPostsEffect))
        is NavigateEditProfile -> dispatch(setOf(NavigateEditProfileEffect))
        is NavigateToAdd -> dispatch(setOf(NavigateToAddEffect))
        is NavigateToAnnouncements -> dispatch(setOf(NavigateToAnnouncementsEffect))

        is ShowBottomNav -> next(model.copy(show_bottom_nav = event.show))
        is ShowFlash -> next(model.copy(show_flash = event.visibility))
        is SetToolbarText -> next(model.copy(toolbar_text = event.text))
        is ShowDrawer -> next(model.copy(show_navigation_drawer = event.visibility))
        is OnLoginScreen -> next(model.copy(is_in_login_screen = event.value))
        is RefreshToken -> next(model.copy(show_flash = true),
            setOf(RefreshTokenEffect))
        is Logout -> dispatch(setOf(LogoutEffect))
        is RefreshTokenSuccess -> next(
            model.copy(token = event.token, show_flash = false),
            setOf(RefreshTokenSuccessEffect(event.token))
        )
        is RefreshSession -> next(model.copy(show_flash = true),
            setOf(RefreshSessionEffect))
        is RefreshFailed -> next(model.copy(show_flash = false))
    }
}

/**
 * Implements ObservableTransformer so a screen can plug the loop into an Rx chain. The three
 * collaborators are not stored as fields; they are captured by the handler lambdas below.
 */
class ApplicationState @Inject constructor(
    sessionManager: SessionManager,
    navigator : Navigator,
    authRepository: AuthRepository
) : ObservableTransformer<ApplicationEvent, ApplicationModel> {
    /**
     * Routes each effect by its class to one consumer or transformer. Consumers run on the main
     * thread because of the effectRunner below. Transformers return events that Mobius feeds back
     * into the loop, while consumers send events back through dispactEvent.
     */
    private val effectHandler = RxMobius
        .subtypeEffectHandler<ApplicationEffect, ApplicationEvent>()
            .addConsumer(InItAuthEffect::class.java){
                // The session manager's verdict on the stored token picks the next step: Logout
                // clears the session, RefreshToken asks for a new access token, and RefreshSession
                // confirms the session with the server.
                val verifyToken = sessionManager.isInvalidToken

                val isInvalid = verifyToken is InvalidToken
                val isExpired = verifyToken is TokenExpired
                val isValid = verifyToken is ValidToken
                // If the verdict matches none of the three types, no event is sent and show_flash
                // keeps its current value.
                if (isInvalid) {
                    dispactEvent(Logout)
                } else if (isExpired) {
                    dispactEvent(RefreshToken)
                } else if (isValid) {
                    dispactEvent(RefreshSession)
                }
            }
            .addConsumer(RedirectLogin::class.java,Consumer<RedirectLogin>{
                // launchSingleTop stops a second navigate to the destination already on top from
                // stacking a duplicate. The navigation consumers below use the same options.
                navigator.navController.navigate(
                    R.id.login_fragment, null,
                    NavOptions.Builder().setLaunchSingleTop(true).build()
                )
            })
            .addConsumer(NavigateToPostsEffect::class.java,Consumer<NavigateToPostsEffect>{
                navigator.navController.navigate(
                    R.id.post_list_fragment, null,
                    NavOptions.Builder().setLaunchSingleTop(true).build()
                )
            })
            .addConsumer(NavigateEditProfileEffect::class.java,Consumer<NavigateEditProfileEffect>{
                navigator.navController.navigate(
                    R.id.editProfileFragment, null,
                    NavOptions.Builder().setLaunchSingleTop(true).build()
                )
            })
            .addConsumer(NavigateToAddEffect::class.java,Consumer<NavigateToAddEffect>{
                navigator.navController.navigate(
                    R.id.add_fragment, null,
                    NavOptions.Builder().setLaunchSingleTop(true).build()
                )
            })
            .addConsumer(NavigateToAnnouncementsEffect::class.java,Consumer<NavigateToAnnouncementsEffect>{
                navigator.navController.navigate(
                    R.id.announcementListFragment, null,
                    NavOptions.Builder().setLaunchSingleTop(true).build()
                )
            })
            .addConsumer(CheckSplashScreenEffect::class.java,Consumer<CheckSplashScreenEffect>{
                // Only a logged-in result hides the splash; false leaves show_flash unchanged.
                if (it.isLoggedIn) {
                   dispactEvent(ShowFlash(false))
                }
            })
            .addTransformer(RefreshTokenEffect::class.java, ObservableTransformer<RefreshTokenEffect,ApplicationEvent>{ upstream->
                    upstream
                        .switchMap {
                            // switchMap keeps only the newest refresh. A refused refresh (401)
                            // ends the session via Logout, as a refused session check does. A
                            // missing body or access_token throws inside map, and onErrorReturn
                            // turns that into RefreshFailed along with network errors.
                            authRepository.refreshToken()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .toObservable()
                                .map<ApplicationEvent> {response->
                                    if (response.code() == 401) Logout
                                    else RefreshTokenSuccess(response.body()!!.access_token!!)
                                } .onErrorReturn {
                                    // RefreshFailed only hides the splash, so the stored token and
                                    // login flags stay as they were.
                                    RefreshFailed
                                }
                        }
                }
            )
            .addConsumer(LogoutEffect::class.java,Consumer<LogoutEffect>{
                // The session is cleared before moving to the login screen, and so are the screens
                // that the drawer saved, so that none brings back this member's rows after a log in.
                sessionManager.destroySession()
                // NavGraph iterates over its direct destinations, and the saved back stack state
                // is cleared by each of their ids before the login screen opens.
                navigator.navController.run { graph.forEach { clearBackStack(it.id) } }
                navigator.navController.navigate(
                    R.id.login_fragment, null,
                    NavOptions.Builder().setLaunchSingleTop(true).build()
                )
            })
            .addConsumer(RefreshTokenSuccessEffect::class.java,Consumer<RefreshTokenSuccessEffect>{
                // The token is saved first so that the UpdateAuthState below reads the new value
                // back from sessionManager.token. exp is passed as null, which overwrites any
                // earlier exp in the model.
                sessionManager.updateToken(it.token)
                dispactEvent(
                    UpdateAuthState(
                        user_id = sessionManager.userId,
                        user_name = sessionManager.userName,
                        email = sessionManager.userEmail,
                        token = sessionManager.token,
                        permissions = sessionManager.permissions,
                        roles = sessionManager.roles,
                        ranks = sessionManager.ranks,
                        is_loged_id = sessionManager.isLoggedIn,
                        exp = null,
                        image = sessionManager.image,
                    )
                )
            })
            .addConsumer(FcmTokeEffect::class.java,Consumer<FcmTokeEffect>{
                // The token arrives asynchronously, and the listener runs once the Task completes.
                // It sends no event back, so this effect never changes the model.
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener(OnCompleteListener { task ->
                        Log.d("fcm","Fetching FCM ")
                        if (!task.isSuccessful) {
                            Log.d("fcm","Fetching FCM registration token failed" + task.exception)
                            return@OnCompleteListener
                        }

                        // Get new FCM registration token
                        val token = task.result

                        token?.let {
                            // The Disposable from subscribe is not kept, so nothing here cancels
                            // the upload when the loop or a screen goes away. The response body is
                            // only logged.
                            authRepository.storeFcmToken(StoreFcmToken(token))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(Consumer {
                                    Log.d("fcm","b: ${it.body()}")
                                }, Consumer<Throwable> { e ->
                                    Log.d("fcm","Storing FCM token failed" + e)
                                })
                        }
                        Log.d("fcm","token received: ${token != null}")

                    })
            })
            .addTransformer(RefreshSessionEffect::class.java, ObservableTransformer<RefreshSessionEffect,ApplicationEvent> { upstream->
                upstream
                    .switchMap {
                        // switchMap drops an in-flight session request when a newer
                        // RefreshSessionEffect arrives. Responses are observed on the main thread,
                        // so the map body, including updateSession, runs there.
                        authRepository.sessionInfo()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .toObservable()
                            .map<ApplicationEvent> { response->
                                 when(response.code()){
                                    // A 401 ends the session the same way an invalid token does.
                                    // Every other status code, including server errors, takes the
                                    // else branch.
                                    401 -> {
                                        Log.d("login1", ": get session info unauthenticated: ${response.body()}")
                                        Logout
                                    }
                                    else -> {
                                        // With a body, the new profile is written to
                                        // SessionManager and handed to updateUserInfo. With a null
                                        // body this block is skipped, and the UpdateAuthState
                                        // below is built from what SessionManager already held.
                                        response.body()?.let {
                                            sessionManager.updateSession(
                                                it.name,
                                                it.email,
                                                it.permissions,
                                                it.roles,
                                                it.ranks,
                                                it.club_id,
                                                it.zone_id,
                                                it.region_id,
                                                it.image)
                                            // GlobalScope ties this coroutine to no lifecycle, so
                                            // disposing the loop does not cancel it, and the map
                                            // does not wait for it to finish.
                                            GlobalScope.launch {
                                                authRepository.updateUserInfo(it)
                                            }

                                        }
                                        // This is built from SessionManager, not from the
                                        // response, so when there was a body it reflects the
                                        // values just written by updateSession.
                                        UpdateAuthState(
                                            user_id = sessionManager.userId,
                                            user_name = sessionManager.userName,
                                            email = sessionManager.userEmail,
                                            token = sessionManager.token,
                                            permissions = sessionManager.permissions,
                                            roles = sessionManager.roles,
                                            ranks = sessionManager.ranks,
                                            is_loged_id = sessionManager.isLoggedIn,
                                            exp = null,
                                            image = sessionManager.image,
                                        )
                                    }
                                }} .onErrorReturn {
                                // Only thrown errors reach here, such as network failures or an
                                // exception inside the map; HTTP status codes are handled above.
                                RefreshFailed
                            }
                    }
            })
            .build()

    /**
     * Both the update function and the effect consumers run on the main thread, which the
     * navController calls need. The network work inside the transformers moves to io and comes
     * back to main. The loop starts from a default ApplicationModel, so show_flash is true and
     * initialized is false until an auth event arrives.
     */
    val loop = RxMobius.loop(::applicationUpdate, effectHandler)
        .eventRunner { SchedulerWorkRunner(AndroidSchedulers.mainThread()) }
        .effectRunner { SchedulerWorkRunner(AndroidSchedulers.mainThread()) }
        .logger(AndroidLogger("ApplicationState"))
        .startFrom(ApplicationModel())

    /**
     * Each subscription to the Observable this getter returns adds its own observer to the shared
     * loop. Cancelling it removes only that observer and leaves the loop running.
     */
    val model: Observable<ApplicationModel>
        get() = Observable.create { emitter->
            val disposable  =  loop.observe { model->emitter.onNext(model) }

            emitter.setCancellable {
                disposable.dispose()
            }
        }
    /**
     * Any caller can send an event into the shared loop this way, including the effect consumers
     * above, which is how outcomes such as Logout or ShowFlash reach applicationUpdate.
     */
    fun dispactEvent(event: ApplicationEvent) {
        loop.dispatchEvent(event)
    }
    /**
     * Every upstream event is forwarded to the same loop that all other callers use, and each
     * model is emitted downstream. Cancelling stops both the forwarding and the observing but
     * leaves the loop alive; only onDesctroy disposes it.
     */
    override fun apply(upstream: Observable<ApplicationEvent>): ObservableSource<ApplicationModel> =
        Observable.create { emitter ->
            val modelDispose = upstream.subscribe{ event->
                loop.dispatchEvent(event)
            }

            val disposable  =  loop.observe { model->emitter.onNext(model) }


            emitter.setCancellable {
                modelDispose .dispose()
                disposable.dispose()
            }
        }
    /**
     * This disposes the loop shared by every observer of model and apply. The loop is a val
     * created once, so nothing here can start it again after this call.
     */
    fun onDesctroy(){
        loop.dispose()
    }

    fun displayBottomNav(visibility: Boolean) {
        dispactEvent(ShowBottomNav(visibility))
    }

    fun setToolbarText(text:String){
        dispactEvent(SetToolbarText(text))
    }

    fun displayDrawer(visibility: Boolean){
        dispactEvent(ShowDrawer(visibility))
    }

    /**
     * Entry point for the startup check. InitAuth makes SessionManager judge the stored token,
     * which leads to Logout, RefreshToken or RefreshSession.
     */
    fun checkLogin(){
        dispactEvent(InitAuth)
    }

    fun notifyOnLoginScreen(value: Boolean) {
        dispactEvent(OnLoginScreen(value))
    }

    fun showFlash(value: Boolean) {
        dispactEvent(ShowFlash(value))
    }

    /**
     * Shows the splash and tries to get a new access token; a 401 on that request logs the user
     * out.
     */
    fun unauthenticated() {
        dispactEvent(RefreshToken)
    }

    /**
     * Goes through LogoutEffect, which clears the session and the drawer's saved screens and then
     * opens login.
     */
    fun goToLogin(){
        dispactEvent(Logout)
    }
    /**
     * Sets model.waiting, which is a separate flag from loading.
     */
    fun showProcessing(){
        dispactEvent(ShowProcessing)
    }
    fun hideProcessing(){
        dispactEvent(HideProcessing)
    }
}
