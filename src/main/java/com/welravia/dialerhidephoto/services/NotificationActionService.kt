/*
 * Handles the call-back and SMS buttons of the missed-call notification on a worker thread. Either
 * action with a "number" extra closes system dialogs and clears missed-call notifications. It then
 * opens the phone-account chooser or an SMS composer. Without the extra it only removes the
 * notification with MISSED_CALL_NOTIFICATION_ID, and any other action does nothing.
 */
package com.welravia.dialerhidephoto.services

import android.app.IntentService
import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.welravia.dialerhidephoto.utils.CallLogNotificationsHelper
import com.welravia.dialerhidephoto.utils.Constants
import com.welravia.dialerhidephoto.utils.FunctionHelper

class NotificationActionService : IntentService(NotificationActionService::class.java.name) {

    override fun onHandleIntent(intent: Intent?) {
        val action = intent?.action

        val handler = Handler(Looper.getMainLooper())
        when {
            // Kotlin's equals on a null String? returns false here, so a null intent or action
            // falls through both branches.
            action.equals("CALL_BACK", ignoreCase = false) -> if (intent != null && intent.hasExtra("number")) {
                FunctionHelper.closeSystemDialogs(applicationContext)
                CallLogNotificationsHelper.removeMissedCallNotifications(applicationContext)
                FunctionHelper.startPhoneAccountChooseActivity(applicationContext, intent.getStringExtra("number"))
                FunctionHelper.removeNotificationFromID(applicationContext, Constants.MISSED_CALL_NOTIFICATION_ID)
            } else {
                FunctionHelper.removeNotificationFromID(applicationContext, Constants.MISSED_CALL_NOTIFICATION_ID)
            }

            action.equals("SMS", ignoreCase = false) -> if (intent != null && intent.hasExtra("number")) {
                FunctionHelper.closeSystemDialogs(applicationContext)
                CallLogNotificationsHelper.removeMissedCallNotifications(applicationContext)
                val number = intent.getStringExtra("number")

                if (number != null) {
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
                    // service context, not from an activity.
                    val sendIntent = FunctionHelper.getSendSmsIntent(number).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    FunctionHelper.startActivityWithErrorToast(applicationContext, sendIntent)
                }
                FunctionHelper.removeNotificationFromID(applicationContext, Constants.MISSED_CALL_NOTIFICATION_ID)
            } else {
                FunctionHelper.removeNotificationFromID(applicationContext, Constants.MISSED_CALL_NOTIFICATION_ID)
            }
        }
    }
}
