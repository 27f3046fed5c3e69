/*
 * Wires the logout loop, starting from the single model object: events pass through
 * logoutFragmentUpdate, and the effects it returns go to a handler that dispatches by subtype. The
 * InitEffect consumer is the only one registered, and it performs the logout itself.
 */
package com.jalriza.lions306c2.lions_306c2.components.logout

import com.jalriza.lions306c2.lions_306c2.model.SessionManager
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState
import com.jalriza.lions306c2.lions_306c2.util.MobiusVM
import com.jalriza.lions306c2.lions_306c2.util.Navigator
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius

import io.reactivex.functions.Consumer

import javax.inject.Inject

class LogoutFragmentViewModel @Inject constructor(
    applicationState: ApplicationState,
    navigator: Navigator,
    sessionManager: SessionManager,
): MobiusVM<LogoutFragmentModel, LogoutFragmentEvent, LogoutFragmentEffect>(
    "LogoutFragmentViewModel",
    Update(::logoutFragmentUpdate),
    LogoutFragmentModel,
    RxMobius.subtypeEffectHandler<LogoutFragmentEffect, LogoutFragmentEvent>()
        .addConsumer(InitEffect::class.java, Consumer<InitEffect> {
            /**
             * Navigation chrome is hidden before the session ends, then the login check runs
             * against the emptied session.
             */
            applicationState.displayBottomNav(false)
            applicationState.displayDrawer(false)
            sessionManager.destroySession()
            applicationState.checkLogin()
        })
        .build()
)
