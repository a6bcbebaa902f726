/*
 * Turns each incoming push message that carries a notification body into a local notification,
 * optionally with a picture. onMessageReceived reads the body, downloads the bitmap named by the
 * data key image_uri when present, and passes both to sendNotification, which builds the
 * notification, makes sure its channel exists and posts it.
 */
package com.brinovan.beneficiobolsafamilia2019

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.net.HttpURLConnection
import java.net.URL

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        remoteMessage.from!!

        var imageBitmap: Bitmap? = null
        // A data-only message has no notification block and is skipped, so only messages with a
        // body get shown.
        val messageBody = remoteMessage.notification?.body ?: return

        if (remoteMessage.data.isNotEmpty()) {
            "Message data payload: " + remoteMessage.data
        }

        // Check if message contains a notification payload.
        if (remoteMessage.notification != null) {
            remoteMessage.notification!!.body!!
        }

        if (remoteMessage.data != null) {
            // HTML-escaped ampersands are turned back into plain ones, so a URL sent as
            // "a=1&amp;b=2" is requested as "a=1&b=2".
            val url = remoteMessage.data["image_uri"]?.replace("&amp;", "&")
            if (url != null) {
                try {
                    // The download finishes before the notification is posted, so a slow server
                    // delays it; any exception is printed and leaves imageBitmap null, and the
                    // notification goes out without a picture.
                    val connection = URL(url).openConnection() as HttpURLConnection
                    connection.doInput = true
                    connection.connect()
                    // use closes the stream even if decoding throws; decodeStream returns null for
                    // data it cannot decode.
                    imageBitmap = connection.inputStream.use { BitmapFactory.decodeStream(it) }
                    connection.disconnect()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        sendNotification(messageBody, imageBitmap)
    }

    override fun onNewToken(token: String) {
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private fun sendNotification(messageBody: String,imageBitmap:Bitmap?) {
        val intent =
            Intent(this, MainActivity::class.java).apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
        // With FLAG_ONE_SHOT the intent fires only once; CLEAR_TOP removes any activities above an
        // existing MainActivity.
        val pendingIntent =
            PendingIntent.getActivity(this, 0 , intent, PendingIntent.FLAG_ONE_SHOT)


        val channelId = "default_channel"
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder = NotificationCompat.Builder(this, channelId).apply {
            setLargeIcon(imageBitmap)
            setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(imageBitmap)
                    .bigLargeIcon(imageBitmap))
            setSmallIcon(R.drawable.ic_notification_icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
        }

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since Android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >=
            Build.VERSION_CODES.O
        ) {
            val channel =
                NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT)
            // On Android O and later the channel must exist before notify, and the builder already
            // refers to the same channelId.
            notificationManager.createNotificationChannel(channel)
        }

        // The fixed id 0 makes each new message replace the notification left by the previous one.
        notificationManager.notify(0, notificationBuilder.build())
    }
}
