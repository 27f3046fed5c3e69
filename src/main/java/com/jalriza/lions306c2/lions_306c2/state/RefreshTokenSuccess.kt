/*
 * ApplicationEvent wrapping one non-null token string, with data class equality on it.
 */
package com.jalriza.lions306c2.lions_306c2.state

data class RefreshTokenSuccess(
    val token: String
) : ApplicationEvent()
