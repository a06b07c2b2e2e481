/*
 * Queries the system call log for missed calls still flagged as new and returns each call's number
 * and time in milliseconds, in the provider's default order.
 */
package com.welravia.dialerhidephoto.utils

import android.content.Context
import android.provider.CallLog

/** Reads the missed calls the user has not seen yet from the call log. */
class CallLogNotificationsHelper private constructor(private val context: Context) {

    class NewCall(val number: String?, val dateMs: Long)

    /** Newest first; null when the call log cannot be read. */
    fun getNewMissedCalls(): List<NewCall>? = try {
        /**
         * A null cursor from the resolver also yields null, the same result as a missing
         * permission.
         */
        context.contentResolver.query(
            CallLog.Calls.CONTENT_URI,
            arrayOf(CallLog.Calls.NUMBER, CallLog.Calls.DATE),
            "${CallLog.Calls.TYPE} = ? AND ${CallLog.Calls.NEW} = ?",
            arrayOf(CallLog.Calls.MISSED_TYPE.toString(), "1"),
            CallLog.Calls.DEFAULT_SORT_ORDER
        )?.use { cursor ->
            val calls = ArrayList<NewCall>()
            // Columns are read by index, so they must follow the projection order: 0 is NUMBER and
            // 1 is DATE.
            while (cursor.moveToNext()) calls.add(NewCall(cursor.getString(0), cursor.getLong(1)))
            calls
        }
    } catch (e: SecurityException) {
        null
    }

    companion object {
        /**
         * Holds the application context rather than an Activity; a fresh instance is made on each
         * call, and it cannot be null despite the nullable type.
         */
        fun getInstance(context: Context): CallLogNotificationsHelper? =
            CallLogNotificationsHelper(context.applicationContext ?: context)

        fun removeMissedCallNotifications(context: Context?) {
            FunctionHelper.removeMissedCallNotifications(context)
        }
    }
}
