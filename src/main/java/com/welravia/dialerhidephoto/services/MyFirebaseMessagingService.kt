/*
 * Turns Firebase data messages into a local notification that opens DialerActivity when tapped.
 * onMessageReceived shows one only when the data map holds both the VaultTitle and VaultMessage
 * keys. sendNotification builds it, creates the channel on API 26 and later, and posts it. Every
 * such message reuses notification id 0, so a newer one replaces the older one on screen.
 */
package com.welravia.dialerhidephoto.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.dialer.DialerActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if ((remoteMessage.data.isNotEmpty())) {
            if (remoteMessage.data.containsKey("VaultTitle") && remoteMessage.data.containsKey("VaultMessage")) {
                sendNotification(remoteMessage.data)
            }
        }
    }

    /**
     * Only defers to the superclass; the token is not stored or sent anywhere here.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    private fun sendNotification(data: Map<String, String>) {

        val messageTitle = data["VaultTitle"]
        val message = data["VaultMessage"]

        val intent = Intent(this, DialerActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP brings an existing DialerActivity forward and delivers the
        // intent to it rather than stacking a new instance.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share and refresh the
        // same PendingIntent; FLAG_IMMUTABLE is required when targeting Android 12 and later.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val bitmapImage =
            BitmapFactory.decodeResource(this.resources, R.mipmap.ic_launcher)

        val channelId = "WelraVia"

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setTicker(messageTitle)
            .setContentTitle(messageTitle)
            .setContentText(message)
            .setContentIntent(pendingIntent)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(message)
            )
            .setColor(ContextCompat.getColor(this, R.color.colorAccent))
            .setSmallIcon(R.drawable.ic_stat_push_notification)
            .setLargeIcon(bitmapImage)
            .setAutoCancel(true)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26; creating a channel whose id already exists does not
        // fail, so this can run on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "WelraVia",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }

        val notification = notificationBuilder.build()

        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL

        // Sound and vibration defaults are OR-ed into the built notification so the flags already
        // present stay in place.
        notification.defaults = notification.defaults or Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE

        notificationManager.notify(0 /* ID of notification */, notification)
    }
}
