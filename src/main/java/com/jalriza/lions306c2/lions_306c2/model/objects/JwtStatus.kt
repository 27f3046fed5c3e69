/*
 * Sealed base for token states; the shown cases are ValidToken, TokenExpired and InvalidToken.
 */
package com.jalriza.lions306c2.lions_306c2.model.objects

sealed class JwtStatus
