/*
 * Robolectric test of MyFirebaseMessagingService. It feeds onMessageReceived messages built from a
 * bundle and reads the posted notifications back from the shadow NotificationManager. It checks
 * the title, body, large icon and the activity that the content intent opens, and that a message
 * without notification keys posts nothing new.
 */
package com.brinovan.beneficiobolsafamilia2019

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    @Test // a message becomes a notification with the app's name, body, picture, opening MainActivity
    fun messageBecomesNotification() {
        val server = AppStart.startServer()
        try {
            val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
            val manager = shadowOf(service.getSystemService(NotificationManager::class.java))
            fun send(path: String): Notification {
                service.onMessageReceived(RemoteMessage(Bundle().apply {
                    // The gcm.n.* keys give the RemoteMessage a notification payload whose body is
                    // "Pagamento liberado".
                    putString("from", "sender"); putString("gcm.n.e", "1"); putString("gcm.n.body", "Pagamento liberado")
                    putString("image_uri", "http://127.0.0.1:${server.port}$path")
                }))
                // single() fails unless exactly one notification exists, so the second send must
                // replace the first rather than add one.
                return manager.allNotifications.single()
            }
            val n = send("/images/aviso.png")
            assertEquals(service.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
            assertEquals("Pagamento liberado", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
            assertNotNull(n.getLargeIcon())
            assertEquals(MainActivity::class.java.name, shadowOf(n.contentIntent).savedIntent.component!!.className)
            val plain = send("/images/missing.png")
            assertEquals("Pagamento liberado", plain.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
            // missing.png cannot be loaded, so the notification is posted without a large icon.
            assertNull(plain.getLargeIcon())
            // a data-only message is skipped
            service.onMessageReceived(RemoteMessage(Bundle().apply { putString("from", "sender"); putString("image_uri", "x") }))
            // assertSame shows that the earlier notification object is still the only one.
            assertSame(plain, manager.allNotifications.single())
        } finally {
            server.stop()
        }
    }
}
