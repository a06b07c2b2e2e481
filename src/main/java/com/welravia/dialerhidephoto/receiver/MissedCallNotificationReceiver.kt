package com.welravia.dialerhidephoto.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.welravia.dialerhidephoto.services.CallLogNotificationsService
import com.welravia.dialerhidephoto.utils.Constants

/**
 * The telecom system's missed-call broadcast to the default dialer: keeps the count for the dialer's
 * Recent badge and has the missed-call notification posted.
 */
class MissedCallNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored.
        if (intent.action != Constants.ACTION_SHOW_MISSED_CALLS_NOTIFICATION) return
        // A missing count extra falls back to UNKNOWN_MISSED_CALL_COUNT, which is stored and
        // passed on unchanged.
        val count = intent.getIntExtra(Constants.EXTRA_NOTIFICATION_COUNT, Constants.UNKNOWN_MISSED_CALL_COUNT)
        val number = intent.getStringExtra(Constants.EXTRA_NOTIFICATION_PHONE_NUMBER)
        // The stored count replaces the previous one rather than adding to it.
        context.getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit().putInt("MissedCount", count).apply()
        CallLogNotificationsService.updateMissedCallNotifications(context, count, number)
    }
}
