/*
 * Header that passes HS256 and an empty string to JWTAuthHeader and adds a constant typ of JWT.
 */
package com.jalriza.lions306c2.lions_306c2.model.objects

import com.philjay.jwt.JWTAuthHeader

class JwtHeader : JWTAuthHeader("HS256", "") {
    val typ = "JWT"
}
