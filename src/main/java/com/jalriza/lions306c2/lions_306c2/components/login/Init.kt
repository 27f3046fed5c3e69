/*
 * Data-free login event that LoginFragment sends to its view model in onStart.
 */
package com.jalriza.lions306c2.lions_306c2.components.login

object Init : LoginFragmentEvent()
