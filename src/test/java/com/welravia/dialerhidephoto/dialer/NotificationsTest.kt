/*
 * Exercises the missed-call notification path. updateMissedCallNotifications queues a service
 * start, which the tests run by hand through Robolectric's service controller before reading
 * notification 1 from the shadow NotificationManager. The notification's action and delete
 * PendingIntents are unwrapped, and their saved intents are fed to NotificationActionService or
 * CallLogNotificationsService. Call log and contacts come from the fake providers, and permissions
 * from setUpDone except in the test that leaves them out; the last test runs ContactUpdateService
 * alone.
 */
package com.welravia.dialerhidephoto.dialer

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.provider.CallLog
import android.widget.TextView
import com.welravia.dialerhidephoto.AppTest
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.services.CallLogNotificationsService
import com.welravia.dialerhidephoto.services.ContactUpdateService
import com.welravia.dialerhidephoto.services.NotificationActionService
import com.welravia.dialerhidephoto.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The missed-call notification, its actions, and the default-number service. */
class NotificationsTest : AppTest() {

    /**
     * A getter, so each access reads the current application's NotificationManager.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * Started intents are only queued here, so the service is created and given onStartCommand
     * with flags 0 and start id 1.
     */
    private fun <T : Service> run(service: Class<T>, intent: Intent) {
        Robolectric.buildService(service, intent).create().startCommand(0, 1)
    }

    /** Starts the service the way the program does and waits for notification 1. */
    private fun notifyMissed(count: Int): Notification? {
        CallLogNotificationsService.updateMissedCallNotifications(app, count, "555")
        // Takes the service intent that updateMissedCallNotifications just queued.
        run(CallLogNotificationsService::class.java, shadowOf(app).nextStartedService)
        // Not asserted here: callers get null if nothing was posted within waitFor's bound.
        waitFor { notifications.getNotification(1) != null }
        return notifications.getNotification(1)
    }

    /** One missed call gives notification 1 with the caller's name; "Call back" and "Message" act on it. */
    @Test
    fun missedCallNotificationAndItsActions() {
        callLog().add("555", CallLog.Calls.MISSED_TYPE)
        contacts().add(7, "Bob", "555")
        setUpDone(app)
        val n = notifyMissed(1)!!
        // EXTRA_TEXT is expected to show the contact's name for 555 rather than the number.
        assertEquals("Bob", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(2, n.actions.size)

        // actions[0] is "Call back"; savedIntent is the intent wrapped in the PendingIntent.
        run(NotificationActionService::class.java, shadowOf(n.actions[0].actionIntent).savedIntent)
        // Call back must clear notification 1 as well as start the chooser for 555.
        assertTrue(waitFor { notifications.getNotification(1) == null })
        assertEquals("555", callIntent(app)?.getStringExtra("contactNumber"))

        run(NotificationActionService::class.java, shadowOf(n.actions[1].actionIntent).savedIntent)
        // The SMS activity may start only after posted work, so the test waits before taking it.
        assertTrue(waitFor { shadowOf(app).peekNextStartedActivity() != null })
        val sms = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("sms:555", sms.dataString)
    }

    /** The telecom system's missed-call broadcast posts the notification and sets the Recent tab's badge. */
    @Test
    fun missedCallBroadcastPostsNotificationAndBadge() {
        // Two missed rows, matching the count of 2 in the broadcast.
        callLog().add("555", CallLog.Calls.MISSED_TYPE).add("555", CallLog.Calls.MISSED_TYPE)
        setUpDone(app)
        val dialer = Robolectric.buildActivity(DialerActivity::class.java).setup().get()
        // The running dialer is expected to show 2 on its Recent tab badge and to queue a
        // CallLogNotificationsService start.
        app.sendBroadcast(Intent(Constants.ACTION_SHOW_MISSED_CALLS_NOTIFICATION)
            .putExtra(Constants.EXTRA_NOTIFICATION_COUNT, 2).putExtra(Constants.EXTRA_NOTIFICATION_PHONE_NUMBER, "555"))
        assertTrue(waitFor { dialer.findViewById<TextView>(R.id.text_unread_missed_call_count).text == "2" })
        // Other services may also be queued, so the queue is read up to the first intent for
        // CallLogNotificationsService.
        run(CallLogNotificationsService::class.java, generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == CallLogNotificationsService::class.java.name })
        assertTrue(waitFor { notifications.getNotification(1) != null })
    }

    /** A count of 0 marks the new missed calls read in the call log and removes the notification. */
    @Test
    fun zeroMissedCallsMarksLogReadAndRemovesNotification() {
        val log = callLog().add("555", CallLog.Calls.MISSED_TYPE)
        setUpDone(app)
        notifyMissed(1)!!
        CallLogNotificationsService.updateMissedCallNotifications(app, 0, null)
        run(CallLogNotificationsService::class.java, shadowOf(app).nextStartedService)
        assertTrue(waitFor { notifications.getNotification(1) == null })
        // Reads the provider table directly: the row was inserted with new = 1 and is_read = 0 and
        // must now have 0 and 1.
        assertEquals(1, log.count("new = 0 AND is_read = 1"))
    }

    /** Dismissing the notification (its delete intent) resets the missed-call badge count. */
    @Test
    fun dismissingNotificationResetsMissedCount() {
        callLog().add("555", CallLog.Calls.MISSED_TYPE)
        setUpDone(app)
        val prefs = app.getSharedPreferences("PREFS", 0)
        // Starts the count at 3, so a reset to 0 can be seen.
        prefs.edit().putInt("MissedCount", 3).commit()
        val n = notifyMissed(1)!!
        // The delete intent goes back to CallLogNotificationsService itself.
        run(CallLogNotificationsService::class.java, shadowOf(n.deleteIntent).savedIntent)
        // The default -1 tells a missing key apart from a reset to 0.
        assertTrue(waitFor { prefs.getInt("MissedCount", -1) == 0 })
    }

    /** Without READ_CALL_LOG the service posts nothing. */
    @Test
    fun noNotificationWithoutCallLogPermission() {
        callLog().add("555", CallLog.Calls.MISSED_TYPE)
        // Without setUpDone no permission is granted, so notifyMissed waits out its bound and
        // returns null.
        assertEquals(null, notifyMissed(1))
    }

    /** ContactUpdateService makes the given phone data row the super-primary number. */
    @Test
    fun contactUpdateServiceSetsDefaultNumber() {
        val c = contacts().add(7, "Bob", "555").add(8, "Ann", "777")
        // In FakeContacts, 7 is both Bob's contact id and his phone data row id.
        run(ContactUpdateService::class.java, Intent(app, ContactUpdateService::class.java).putExtra("phone_number_data_id", 7L))
        // Exactly one row may carry both flags, and the next line requires it to be row 7.
        assertTrue(waitFor { c.count("is_super_primary = 1 AND is_primary = 1") == 1 })
        assertEquals(1, c.count("_id = 7 AND is_super_primary = 1"))
    }
}
