package com.jalriza.lions306c2.lions_306c2.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.jalriza.lions306c2.lions_306c2.R

/**
 * Posts the push messages that FcmService receives as system notifications, on one channel.
 */
class NotificationsHelper(private val context: Context) {

    /**
     * A notification posted with an id already shown replaces that one.
     */
    fun createNotification2(notificationId: Int, msg: String?, title: String?) {
        // From Android 8 on a notification is only shown on a channel; creating it again is a no-op.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, "Club messages", NotificationManager.IMPORTANCE_DEFAULT)
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(msg)
            .setAutoCancel(true)
            .build()
        // Without the notification permission (Android 13 on) the system drops it.
        NotificationManagerCompat.from(context).notify(notificationId, notification)
    }

    companion object {
        const val CHANNEL_ID = "club_messages"
    }
}
