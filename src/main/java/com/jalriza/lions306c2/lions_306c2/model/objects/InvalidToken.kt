/*
 * Singleton JwtStatus case named for an invalid token.
 */
package com.jalriza.lions306c2.lions_306c2.model.objects

object InvalidToken: JwtStatus()
