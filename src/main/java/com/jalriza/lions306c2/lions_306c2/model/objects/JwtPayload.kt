/*
 * Open payload that passes fixed constructor values to JWTAuthPayload and declares a constant exp
 * field.
 */
package com.jalriza.lions306c2.lions_306c2.model.objects

import com.philjay.jwt.JWTAuthPayload

open class JwtPayload : JWTAuthPayload("", 111111) {
    val exp: Long = 222222
}
