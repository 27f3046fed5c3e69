/*
 * Update function for the login loop: most events only map to effects, and LoginFailed is the only
 * event that changes the model.
 */
@file:JvmName("LoginFragmentViewModelKt")

package com.jalriza.lions306c2.lions_306c2.components.login

import com.spotify.mobius.Next

fun loginFragmentUpdate(model: LoginFragmentModel, event: LoginFragmentEvent): Next<LoginFragmentModel, LoginFragmentEffect> =
        when (event) {
            Init -> {Next.dispatch(setOf(InitEffect))}
            DisplayLoading -> {Next.dispatch(setOf(ShowLoader(true)))}
            HideLoading -> {Next.dispatch(setOf(ShowLoader(false)))}
            is Login -> {
                // Shows the loader alongside the request; the LoginEffect transformer in the view
                // model makes the repository call.
                Next.dispatch(setOf(
                    LoginEffect(event.email,event.password),
                        ShowLoader(true)
                ))
            }
            is LoginSuccess -> {
                // Hides the loader and hands the response to GenerateSession, which stores it and
                // navigates.
                Next.dispatch(setOf(
                        ShowLoader(false),
                        GenerateSession(event.loginData)
                        ))
            }
            is LoginFailed -> {
                // Stores the error text and hides the loader.
                Next.next(model.copy(
                        error = true,
                        error_message = event.error
                ), setOf(ShowLoader(false)))
            }
        }
