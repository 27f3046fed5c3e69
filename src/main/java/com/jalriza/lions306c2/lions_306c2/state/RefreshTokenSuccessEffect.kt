/*
 * ApplicationEffect carrying one non-null token string, which alone decides its equality.
 */
package com.jalriza.lions306c2.lions_306c2.state

data class RefreshTokenSuccessEffect(
    val token: String
) : ApplicationEffect()
