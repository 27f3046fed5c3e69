/*
 * Stand-in for Firebase Cloud Messaging's message (see FirebaseMessaging.kt): the data payload.
 */
package com.google.firebase.messaging

class RemoteMessage(private val data: Map<String, String>) {
    fun getData(): Map<String, String> = data
}
