/*
 * Pure update for logout: Init leaves the model unchanged and dispatches InitEffect to run the
 * teardown.
 */
@file:JvmName("LogoutFragmentViewModelKt")

package com.jalriza.lions306c2.lions_306c2.components.logout

import com.spotify.mobius.Next

fun logoutFragmentUpdate(model: LogoutFragmentModel, event: LogoutFragmentEvent): Next<LogoutFragmentModel, LogoutFragmentEffect> {
    return when (event) {
        is Init -> {
            Next.dispatch(setOf(InitEffect))
        }
    }
}
