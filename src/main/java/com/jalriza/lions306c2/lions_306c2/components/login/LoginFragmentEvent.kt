/*
 * Sealed root for login events, the event type of LoginFragment's BaseViewModel.
 */
package com.jalriza.lions306c2.lions_306c2.components.login

sealed class LoginFragmentEvent
