/*
 * Runs the Firebase messaging service under Robolectric and reads what it posts through the shadow
 * NotificationManager. A message without the vault keys must post nothing, so the count stays
 * zero. A message with both VaultTitle and VaultMessage must post one notification. Its title and
 * text come from those keys, it uses the WelraVia channel, and its content intent targets
 * DialerActivity.
 */
package com.welravia.dialerhidephoto.settings

import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import com.welravia.dialerhidephoto.AppTest
import com.welravia.dialerhidephoto.dialer.DialerActivity
import com.welravia.dialerhidephoto.services.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A push message with VaultTitle and VaultMessage shows a notification that opens the dialer. */
class PushTest : AppTest() {

    @Test
    fun vaultMessageShowsANotificationOthersAreIgnored() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        service.onMessageReceived(RemoteMessage(mapOf("other" to "x")))
        assertEquals(0, notifications.size())

        service.onMessageReceived(RemoteMessage(mapOf("VaultTitle" to "Hello", "VaultMessage" to "New hiding tricks")))
        // Index 0 is the vault notification because the first message posted nothing.
        val shown = notifications.getNotification(0)
        assertEquals("Hello", shown.extras.getString("android.title"))
        assertEquals("New hiding tricks", shown.extras.getCharSequence("android.text").toString())
        assertEquals("WelraVia", shown.channelId)
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertTrue(opens.component!!.className == DialerActivity::class.java.name)
    }
}
