/*
 * Receives Firebase Cloud Messaging events and turns them into local notifications and in-app
 * token broadcasts. onCreate registers notification channel "1" before any message is handled, and
 * each incoming message is posted as an auto-cancelling notification on that channel. When the
 * data payload carries "deepLink", the static deepLinkResolver, if one has been set, supplies the
 * tap action. Because deepLinkResolver is shared global state, it must be assigned before a
 * message arrives for deep links to take effect.
 */
package com.dorviren.firebase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class NotificationService : FirebaseMessagingService() {


    private fun createNotificationChannel() {
        // Create the NotificationChannel, only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // High importance lets notifications on this channel appear as heads-up banners;
            // re-creating an existing channel id on a later onCreate does not duplicate it.
            val channel = NotificationChannel(
                "1", "All notifications",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                enableVibration(true)
            }
            // Register the channel with the system
            val notificationManager: NotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    companion object {

        /**
         * While this is null, deep links are ignored and the notification is still posted without
         * a tap action.
         */
        var deepLinkResolver: DeepLinkResolver? = null
    }

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
    }




    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Channel id "1" must match the id registered in createNotificationChannel.
        val builder = NotificationCompat.Builder(this, "1").apply {
            // Title and body are null for data-only messages, which then show only the icon.
            setContentTitle(remoteMessage.notification?.title)
            setContentText(remoteMessage.notification?.body)
            setSmallIcon(R.drawable.icon_notification)
            setDefaults(Notification.DEFAULT_ALL)
            setAutoCancel(true)
        }


        if (remoteMessage.data.containsKey("deepLink")) {

            deepLinkResolver?.apply {
                val uri = Uri.parse(remoteMessage.data["deepLink"] as String)
                // A null PendingIntent leaves the notification without a content intent rather
                // than failing.
                createPendingIntent(uri)?.let { builder.setContentIntent(it) }
            }
        }

        val notification = builder.build()
        // Posting with an id that is still shown replaces that notification, so the id from
        // IdGenerator decides whether notifications stack or overwrite.
        NotificationManagerCompat.from(this).notify(IdGenerator.instance.nextId(), notification)
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        // Only this app's own receivers get the token. They must listen for action "REGISTER" and
        // read the extra "TOKEN".
        Intent().apply {
            action = "REGISTER"
            setPackage(packageName)
            putExtras(bundleOf("TOKEN" to newToken))
            sendBroadcast(this)
        }
    }

    /**
     * Implementations return null when the URI cannot be mapped to a screen.
     */
    interface DeepLinkResolver {
        fun createPendingIntent(uri: Uri): PendingIntent?
    }
}
