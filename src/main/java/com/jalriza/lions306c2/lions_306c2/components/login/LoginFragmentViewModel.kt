/*
 * Runs the login screen as a Mobius loop: MobiusVM gets a name, the loginFragmentUpdate function,
 * an empty LoginFragmentModel and an Rx effect handler that routes each effect subtype. A Login
 * event leads to LoginEffect, whose transformer calls the repository and feeds back LoginSuccess
 * or LoginFailed. The consumers then update the shared ApplicationState, SessionManager and
 * Navigator.
 */
package com.jalriza.lions306c2.lions_306c2.components.login

import com.jalriza.lions306c2.lions_306c2.model.SessionManager
import com.jalriza.lions306c2.lions_306c2.model.repositories.AuthRepository
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState
import com.jalriza.lions306c2.lions_306c2.util.MobiusVM
import com.jalriza.lions306c2.lions_306c2.util.Navigator
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class LoginFragmentViewModel @Inject constructor (
        applicationState: ApplicationState,
        authRepository: AuthRepository,
        sessionManager: SessionManager,
        navigator: Navigator
) : MobiusVM<LoginFragmentModel, LoginFragmentEvent, LoginFragmentEffect>(
        "LoginFragmentViewModel",
        Update { model, event ->  loginFragmentUpdate(model, event) },
        LoginFragmentModel(),
        RxMobius
            .subtypeEffectHandler<LoginFragmentEffect, LoginFragmentEvent>()
            .addTransformer(LoginEffect::class.java) { effect ->
                effect
                        .switchMap {
                            // switchMap drops any login still in flight when a newer LoginEffect
                            // arrives, so only the latest credentials produce an event; the call
                            // runs on the io scheduler and results arrive on the main thread.
                            authRepository.userLogin(it.email, it.password)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .toObservable()
                                    .map<LoginFragmentEvent>{
                                        LoginSuccess(it)
                                    }
                                    .onErrorReturn {
                                        // Errors become an event instead of ending the stream, so
                                        // later logins still work; a null message becomes the text
                                        // "null".
                                        LoginFailed(it.message.toString())
                                    }
                        }
            }
            .addConsumer(ShowLoader::class.java) {loader ->

                // Application-wide loading events, not the login screen's own events
                if (loader.visible)
                {
                    applicationState.dispactEvent(com.jalriza.lions306c2.lions_306c2.state.DisplayLoading)
                } else {
                    applicationState.dispactEvent(com.jalriza.lions306c2.lions_306c2.state.HideLoading)
                }

            }
            .addConsumer(InitEffect::class.java){
                // Hides the drawer, bottom navigation and flash, and marks the login screen as
                // shown; only that last flag is reset after a successful login.
                applicationState.displayDrawer(false)
                applicationState.displayBottomNav(false)
                applicationState.notifyOnLoginScreen(true)
                applicationState.showFlash(false)
            }
            .addConsumer(GenerateSession::class.java){
                    // The !! assertions throw if name, user_id, email, access_token, permissions,
                    // roles or ranks is null, skipping everything below; club, zone, region and
                    // image may be null.
                    it ->

                        sessionManager.createSession(it.loginData.name!!,it.loginData.user_id!!, it.loginData.email!!,it.loginData.access_token!!, it.loginData.permissions!!,
                                it.loginData.roles!!, it.loginData.ranks!!, it.loginData.club_id, it.loginData.zone_id, it.loginData.region_id, it.loginData.image )

            // Runs after the session is stored and before navigation leaves the screen.
            applicationState.checkLogin()

            navigator.to(LoginFragmentDirections.loggedIn())
            applicationState.notifyOnLoginScreen(false)
            }
            .build()

)
