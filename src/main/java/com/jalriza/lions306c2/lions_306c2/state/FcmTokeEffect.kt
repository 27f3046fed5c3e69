/*
 * Effect that fetches this device's FCM token and uploads it to the server.
 */
package com.jalriza.lions306c2.lions_306c2.state

object FcmTokeEffect: ApplicationEffect()
