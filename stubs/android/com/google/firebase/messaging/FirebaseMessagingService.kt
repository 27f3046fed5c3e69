/*
 * Stand-in for Firebase Cloud Messaging's service (see FirebaseMessaging.kt): a plain Service
 * whose callbacks the sender calls directly.
 */
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
