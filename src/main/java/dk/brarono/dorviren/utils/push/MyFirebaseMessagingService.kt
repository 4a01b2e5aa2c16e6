/*
 * Turns each incoming Firebase Cloud Messaging push into a local notification that opens
 * SplashActivity, and saves refreshed registration tokens to AppPreferences. onCreate registers
 * notification channel "1" before any message is handled, and onMessageReceived posts to that same
 * channel id, so the two ids must stay identical. A non-empty new token is stored and
 * firebaseTokenShouldUpdate is set to true.
 */
package dk.brarono.dorviren.utils.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.dorviren.firebase.IdGenerator
import com.dorviren.freshfitness.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dk.brarono.dorviren.activities.SplashActivity
import dk.brarono.dorviren.theme.AppPreferences
import timber.log.Timber

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onCreate() {
        super.onCreate()

        createNotificationChannel3()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("From: " + remoteMessage.from)

        if (remoteMessage.data.isNotEmpty()) {
            Timber.d("Message data payload: " + remoteMessage.data)
        }

        remoteMessage.notification?.let {
            Timber.d("Message Notification Title: " + it.title + "    Body: " + it.body)
        }

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, whose extras are replaced by the latest intent.
        val intent = Intent(this, SplashActivity::class.java)
        val pendingIntent =
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        // Channel "1" must match the id created in createNotificationChannel3, or Android O and
        // later will not show the notification. Title and body are null for data-only messages, so
        // such a push still posts a notification without text.
        val notificationBuilder = NotificationCompat.Builder(this, "1")
            .setContentTitle(remoteMessage.notification?.title)
            .setContentText(remoteMessage.notification?.body)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setColor(resources.getColor(R.color.brand_color_secondary, null))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        // A new id is requested for each notification, because reusing an id would replace the
        // notification already shown.
        NotificationManagerCompat.from(this).notify(
            IdGenerator.instance.nextId(),
            notificationBuilder.build()
        )
    }

    override fun onNewToken(s: String) {
        Timber.e("New Token received")

        // An empty token leaves the stored token and the update flag unchanged.
        if (s.isNotEmpty()) {
            AppPreferences.getInstance().firebaseToken = s
            AppPreferences.getInstance().firebaseTokenShouldUpdate = true
        }
        super.onNewToken(s)
    }

    private fun createNotificationChannel3() {
        Timber.d("Creating notification channel")

        // Notification channels exist only from API 26. Creating an already existing channel again
        // keeps the user's settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = "All notifications"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel("1", name, importance)
            mChannel.enableVibration(true)

            val notificationManager =
                this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }
    }
}
