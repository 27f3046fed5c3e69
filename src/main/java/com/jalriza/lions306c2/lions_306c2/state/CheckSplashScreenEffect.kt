/*
 * Effect carrying a login flag; its handler hides the splash only when the flag is true.
 */
package com.jalriza.lions306c2.lions_306c2.state

data class CheckSplashScreenEffect(val isLoggedIn: Boolean): ApplicationEffect()
