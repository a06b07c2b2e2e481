/*
 * Moves missed-call notification work onto an IntentService worker thread. Callers use the
 * companion's updateMissedCallNotifications to pack a count and a number into an intent.
 * onHandleIntent unpacks them and hands them to FunctionHelper, or clears the notifications for
 * the mark-as-old action. Nothing happens for either action while READ_CALL_LOG is not granted.
 */
package com.welravia.dialerhidephoto.services

import android.Manifest
import android.app.IntentService
import android.content.Context
import android.content.Intent

import com.welravia.dialerhidephoto.utils.Constants
import com.welravia.dialerhidephoto.utils.FunctionHelper

class CallLogNotificationsService : IntentService(CallLogNotificationsService::class.java.name) {

    companion object {

        fun updateMissedCallNotifications(context: Context, missedCallCount: Int, number: String?) {
            val intent = Intent(context, CallLogNotificationsService::class.java)
            intent.action = "com.welravia.dialerhidephoto.services.UPDATE_MISSED_CALL_NOTIFICATIONS"
            intent.putExtra("MISSED_CALL_COUNT", missedCallCount)
            intent.putExtra("MISSED_CALL_NUMBER", number)
            // startService can throw IllegalStateException when the app may not start background
            // services; it is caught and the update is dropped without notice.
            try {
                context.startService(intent)
            } catch (ignored: IllegalStateException) {
            }

        }
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent == null)
            return

        if (!FunctionHelper.hasPermission(applicationContext, Manifest.permission.READ_CALL_LOG))
            return

        // Any other action, including a null one, does nothing.
        when (intent.action) {
            "com.welravia.dialerhidephoto.services.UPDATE_MISSED_CALL_NOTIFICATIONS" -> {
                val missedCallCount = intent.getIntExtra("MISSED_CALL_COUNT", Constants.UNKNOWN_MISSED_CALL_COUNT)
                val number = intent.getStringExtra("MISSED_CALL_NUMBER")
                FunctionHelper.updateMissedCallNotification(missedCallCount, number, applicationContext)
            }
            "com.welravia.dialerhidephoto.services.ACTION_MARK_NEW_MISSED_CALLS_AS_OLD" -> FunctionHelper.removeMissedCallNotifications(
                applicationContext
            )
        }
    }
}
