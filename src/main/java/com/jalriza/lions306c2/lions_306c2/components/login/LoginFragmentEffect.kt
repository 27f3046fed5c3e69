/*
 * Sealed root for login effects, so a when over them can be exhaustive.
 */
package com.jalriza.lions306c2.lions_306c2.components.login

sealed class LoginFragmentEffect
