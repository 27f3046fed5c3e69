/*
 * ApplicationEffect carrying one flag; instances with equal isLoggedIn are equal and hash alike.
 */
package com.jalriza.lions306c2.lions_306c2.state

data class RedirectLogin(val isLoggedIn: Boolean) : ApplicationEffect()
