/*
 * Singleton JwtStatus case named for a valid token.
 */
package com.jalriza.lions306c2.lions_306c2.model.objects

object ValidToken: JwtStatus()
