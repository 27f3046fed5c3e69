/*
 * Receives Firebase Cloud Messaging pushes. While SessionManager reports a logged-in user, it
 * turns the data payload's message and title entries into a local notification through
 * NotificationsHelper.
 */
package com.jalriza.lions306c2.lions_306c2.model.service

import android.content.Context
import android.widget.Toast

import com.jalriza.lions306c2.lions_306c2.model.SessionManager
import com.jalriza.lions306c2.lions_306c2.util.NotificationsHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FcmService:FirebaseMessagingService() {
    override fun onMessageReceived(msg: RemoteMessage){
        // Both values come from the data map and are null when a key is absent. They stay nullable
        // all the way to the notification helper.
        val message = msg.getData().get("message");
        val title = msg.getData().get("title");
        if (SessionManager(this).isLoggedIn){
            showNotification(message, title)
        }
    }

    fun showNotification(msg:String?, title:String?){
        val notificationId = SessionManager(this).notificationId
        NotificationsHelper(this).createNotification2(notificationId, msg, title)
    }

    /**
     * A new token is only shown as a toast. This method does not pass it to any endpoint.
     */
    override fun onNewToken(token: String) {
        Toast.makeText(this, token, Toast.LENGTH_LONG).show()
    }

}
