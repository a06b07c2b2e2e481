/*
 * Builds and clears the missed-call notification, places calls through TelecomManager, works out
 * which app handles a contact data intent, reads and edits contacts, checks and requests runtime
 * permissions, and detects file MIME types. Most functions take a Context and call platform
 * services directly. The only shared state is mCache, which keeps one resolve result per MIME type
 * for getIcon. An outgoing call runs from startActivityWithErrorToast to placeCall(Activity,
 * Intent) to placeCall(Activity, TelecomManager, Intent), and each step adds a permission check.
 * Phone-account lookups are guarded by reflection through isMethodAvailable, and MIME detection
 * falls back from stream sniffing to Files.probeContentType to MimeTypeMap.
 */
package com.welravia.dialerhidephoto.utils

import android.Manifest
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.database.sqlite.SQLiteException
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.provider.CallLog
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.GroupMembership
import android.provider.ContactsContract.CommonDataKinds.Identity
import android.provider.ContactsContract.CommonDataKinds.Photo
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.UserManagerCompat

import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.contact_detail.Entry
import com.welravia.dialerhidephoto.dialer.DialerActivity
import com.welravia.dialerhidephoto.phone_account_choose.PhoneAccountChooseActivity
import com.welravia.dialerhidephoto.services.CallLogNotificationsService
import com.welravia.dialerhidephoto.services.NotificationActionService
import com.google.android.gms.ads.AdSize

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.URLConnection
import java.nio.file.Files
import java.nio.file.Paths
import java.text.ParseException
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * A Kotlin object is a single instance, so mCache at the end is shared by every caller in the
 * process.
 */
object FunctionHelper {

    /**
     * Posts or replaces the missed-call notification under Constants.MISSED_CALL_NOTIFICATION_ID,
     * or clears it when the count works out to zero. count may be the UNKNOWN_MISSED_CALL_COUNT
     * sentinel, in which case the size of the new-missed-call list is used instead. number is
     * shown and offered for call-back or message only when count is 1.
     */
    fun updateMissedCallNotification(count: Int, number: String?, mContext: Context) {
        val defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The safe call makes this null when the helper has no instance; a null result from
        // getNewMissedCalls is treated the same way.
        val newMissedCalls =
            CallLogNotificationsHelper.getInstance(mContext)?.getNewMissedCalls()
        // The shadowing var lets the sentinel be replaced below while keeping the parameter name.
        @Suppress("NAME_SHADOWING") var count = count
        // If the count is the sentinel and no list is readable, the method returns without posting
        // or clearing anything. If the sentinel arrives with a list of 3 calls, count becomes 3.
        if (count == Constants.UNKNOWN_MISSED_CALL_COUNT) {
            if (newMissedCalls == null) {
                return
            } else {
                count = newMissedCalls.size
            }
        }
        // A zero count means nothing is left to report. clearMissedCalls marks the calls as read
        // in the background and then removes this notification.
        if (count == 0) {
            clearMissedCalls(mContext)
            return
        }

        // The first call's time is used only when the list agrees with count. For example, count 2
        // with a list of 2 uses the first entry's dateMs, but count 2 with a list of 3 uses the
        // current time.
        val use = newMissedCalls != null && newMissedCalls.size == count
        val call = if (use && newMissedCalls != null) newMissedCalls[0] else null
        // A null timestamp reaches setWhen below as 0.
        val timestamp: Long? = if (use) call?.dateMs else System.currentTimeMillis()

        // The app_name string is passed as the channel id here. On O and later, setChannelId below
        // replaces it with the missed-call channel id.
        val builder =
            NotificationCompat.Builder(mContext, mContext.getString(R.string.app_name))
        val callerInfo: String?
        val titleId: Int
        // One call shows the contact's display name, or the raw number when the lookup finds
        // nothing. Several calls show the plural message filled with the count, for example the
        // missedCallsMsg resource with 3.
        if (count == 1) {
            callerInfo = getContactNameOrNumber(mContext, number)
            titleId = R.string.notification_missedCallTitle
        } else {
            callerInfo =
                mContext.getString(R.string.notification_missedCallsMsg, count)
            titleId = R.string.notification_missedCallsTitle
        }
        // The text that appears on the notification when the screen was locked
        val publicBuilder =
            NotificationCompat.Builder(mContext, mContext.getString(R.string.app_name))
        // The delete intent clears the missed calls once they are read
        publicBuilder
            .setSmallIcon(android.R.drawable.stat_notify_missed_call)
            .setColor(mContext.getColor(R.color.colorAccent))
            .setContentTitle(mContext.getText(R.string.userCallActivityLabel))
            .setContentText(mContext.getText(titleId))
            .setContentIntent(createCallLogPendingIntent(mContext))
            .setAutoCancel(true)
            .setWhen(timestamp ?: 0L)
            .setDeleteIntent(createClearMissedCallsPendingIntent(mContext))
        // The private version carries the caller info. The publicBuilder version, with its generic
        // label and title, is the one the lock screen can show in its place.
        builder
            .setSmallIcon(android.R.drawable.stat_notify_missed_call)
            .setColor(mContext.getColor(R.color.colorAccent))
            .setContentTitle(mContext.getText(titleId))
            .setContentText(callerInfo)
            .setContentIntent(createCallLogPendingIntent(mContext))
            .setAutoCancel(true)
            .setWhen(timestamp ?: 0L)
            .setDeleteIntent(createClearMissedCallsPendingIntent(mContext))
            .setPublicVersion(publicBuilder.build())

        // Call-back and message actions need a single call from a real number. The user must be
        // unlocked, number must be non-empty, and number must not equal the restricted-handle
        // text.
        if (UserManagerCompat.isUserUnlocked(mContext) && count == 1 && !TextUtils.isEmpty(number) &&
            !TextUtils.equals(number, mContext.getString(R.string.handle_restricted))
        ) {
            val callBackIntent =
                Intent(mContext, NotificationActionService::class.java)
                    .setAction("CALL_BACK")
                    .putExtra("number", number)
            // Both action PendingIntents use request code 0 but carry different actions, so they
            // stay distinct. FLAG_ONE_SHOT lets each one be sent once.
            val callPending = PendingIntent.getService(mContext,
                0, callBackIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
            builder.addAction(
                R.drawable.ic_call_gray_24dp,
                mContext.getString(R.string.notification_missedCall_call_back), callPending
            )

            // An address containing @ or its percent-encoded form %40 gets the call-back action
            // but no message action.
            if (!isUriNumber(number)) {
                val sendSmsIntent =
                    Intent(mContext, NotificationActionService::class.java)
                        .setAction("SMS")
                        .putExtra("number", number)
                val smsPending = PendingIntent.getService(mContext, 0, sendSmsIntent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
                builder.addAction(
                    R.drawable.ic_message_gray_24dp,
                    mContext.getString(R.string.notification_missedCall_message),
                    smsPending
                )
            }
        }

        // Attaches the caller as a tel: URI. With no number, an android.resource URI of the
        // unknown-contact drawable is used. A NullPointerException is swallowed so that a failed
        // attachment does not stop the notification from being posted.
        try {
            val personUri = if (number != null) {
                Uri.fromParts("tel", number, null).toString()
            } else {
                resourceToUri(mContext, R.drawable.ic_contact_unknown).toString()
            }
            builder.addPerson(personUri)
        } catch (e: NullPointerException) {
        }

        // From O onward the channel, not the notification, holds importance, lights, vibration and
        // sound. The channel is created on every call. Once a channel with this id exists,
        // creating it again leaves those settings unchanged, so changes to the values below take
        // effect only when the channel is created for the first time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The same string resource serves as both the channel id and the user-visible channel
            // name.
            val channel = android.app.NotificationChannel(
                mContext.getString(R.string.missed_call_screen_channel_id),
                mContext.getString(R.string.missed_call_screen_channel_id), NotificationManager.IMPORTANCE_HIGH
            )
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.enableVibration(true)
            // The pattern alternates off and on durations in milliseconds, starting with a 100 ms
            // wait before the first buzz.
            channel.vibrationPattern = longArrayOf(
                100, 200, 300, 400, 500, 400, 300, 200, 400
            )

            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()

            // The channel plays the default notification tone picked from RingtoneManager at the
            // top of the method.
            channel.setSound(defaultUri, audioAttributes)

            builder.setChannelId(mContext.getString(R.string.missed_call_screen_channel_id))
            builder.setDefaults(NotificationCompat.DEFAULT_SOUND)
            // Registering the channel before notify below is required on O and later, because a
            // notification posted to an unknown channel is not shown.
            getNotificationManager(mContext).createNotificationChannel(channel)
        }

        val notification = builder.build()
        // ORs the light flag and the default lights into the built Notification. These legacy
        // fields matter only on devices before O, where channels do not exist.
        configureLedOnNotification(notification)
        // 1 is the id of the missed call notification
        getNotificationManager(mContext).notify(Constants.MISSED_CALL_NOTIFICATION_ID, notification)
    }

    /**
     * Marks one Data row as both primary and super-primary, which makes it the default of its kind
     * for the whole contact. A null id and -1 both lead to no update: -1 fails the outer check and
     * null fails the inner one.
     */
    fun setSuperPrimary(context: Context, dataId: Long?) {
        if (dataId == null || dataId != (-1).toLong()) {
            // The 2 is only the initial capacity for the two values put below.
            val values = ContentValues(2)
            values.put(ContactsContract.Data.IS_SUPER_PRIMARY, 1)
            values.put(ContactsContract.Data.IS_PRIMARY, 1)
            if (dataId != null) {
                context.contentResolver.update(
                    ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId),
                    values, null, null
                )
            }
        }
    }

    /**
     * Returns true when at least one phone row of the given contact id is starred. The sort order
     * does not change the result, because only the existence of a first row is tested.
     */
    @SuppressLint("Recycle")
    fun isFavourites(context: Context, id: String?): Boolean {
        val contentResolver = context.contentResolver
        val cursor = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            null,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=? AND " +
                    ContactsContract.Data.STARRED + "=?",
            arrayOf(id, "1"),
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC"
        )
        // The cursor is closed on the match path before returning true.
        if (cursor != null && cursor.moveToFirst()) {
            cursor.close()
            return true
        }
        return false
    }

    /**
     * Broadcasts the platform request that asks open system dialogs, such as the notification
     * shade, to close.
     */
    fun closeSystemDialogs(context: Context) {
        @Suppress("DEPRECATION")
        context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
    }

    /**
     * Clears the system's own missed-call notification through TelecomManager. It is tried only
     * for the default dialer or a holder of MODIFY_PHONE_STATE. A SecurityException is printed
     * rather than thrown.
     */
    fun cancelMissedCallsNotification(context: Context) {
        if (hasModifyPhoneStatePermission(context)) {
            try {
                getTelecomManager(context).cancelMissedCallsNotification()
            } catch (ex: SecurityException) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Picks one handler from several candidates for getEntry. In order, it takes the platform's
     * default resolution if that has a match category, then the first candidate from the priority
     * package list, then the first system app, and finally the first candidate. getEntry calls
     * this only with a non-empty list.
     */
    private fun getBestResolve(context: Context?, intent: Intent?, list: List<ResolveInfo>?): ResolveInfo? {
        var resolve: ResolveInfo? = null
        @Suppress("DEPRECATION")
        if (intent != null && context != null) resolve =
            context.packageManager?.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        // A nonzero match category in the platform's own resolution makes it win over everything
        // in the candidate list.
        if (resolve?.match != null && resolve.match and IntentFilter.MATCH_CATEGORY_MASK != 0) {
            return resolve
        }
        var secondaryResolve: ResolveInfo? = null
        // The first candidate whose package appears here is returned, in candidate order rather
        // than list order. For example, candidates [browser, chrome] return the browser entry.
        val priorityList = arrayListOf(
            // Package name for GMail
            "com.android.email",
            "com.google.android.email",
            // Package name for Dialer
            "com.android.phone",
            // Package name for Maps
            "com.google.android.apps.maps",
            // Package name for Chrome
            "com.android.chrome",
            // Package name for Android Browser
            "org.chromium.webview_shell",
            "com.google.android.browser",
            "com.android.browser"
        )
        if (list != null) {
            for (result in list) {
                // FLAG_SYSTEM marks apps installed on the system image.
                val isSystem = result.activityInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
                if (priorityList.contains(result.activityInfo.applicationInfo.packageName)) {
                    // Only the first system app is remembered, so a later system candidate never
                    // replaces it.
                    return result
                } else if (isSystem && secondaryResolve == null) secondaryResolve = result
            }
        }
        // For example, candidates [userApp, systemApp] with no listed package return systemApp,
        // and [userAppA, userAppB] return userAppA. A null list returns null.
        return secondaryResolve ?: list?.get(0)
    }

    /**
     * Copies the intent, restricts it to this app's package, and returns the copy if any activity
     * here can handle it. It returns null when nothing matches or when any exception is thrown
     * while copying or querying.
     */
    private fun getIntentInAppIfExists(context: Context, intent: Intent?): Intent? {
        try {
            val inAppIntent = Intent(intent)
            inAppIntent.setPackage(context.packageName)
            val list = context.packageManager.queryIntentActivities(inAppIntent, PackageManager.MATCH_DEFAULT_ONLY)
            if (list.isNotEmpty()) {
                if (list[0].activityInfo != null) {
                    if (!TextUtils.isEmpty(list[0].activityInfo.name)) {
                        // Pinning the first match's class name sends the launch straight to that
                        // activity, even if several activities in this app accept the intent.
                        inAppIntent.setClassName(context.packageName, list[0].activityInfo.name)
                    }
                }
                return inAppIntent
            }
        } catch (ignored: Exception) {
        }
        return null
    }

    /**
     * Returns the cached Entry for a MIME type, or resolves the intent once, stores the best
     * handler and its icon, and caches the result. The cache is keyed on mimeType alone, so a
     * later call with the same type but a different intent gets the first result.
     */
    @Suppress("DEPRECATION")
    private fun getEntry(context: Context?, mimeType: String?, intent: Intent?): Entry {
        var entry = mCache[mimeType]
        if (entry != null) return entry
        entry = Entry()
        if (intent != null) {
            val resolveInfos = context?.packageManager
                ?.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY) as List<ResolveInfo>
            var resolveInfo: ResolveInfo? = null
            // A single match is used directly; only several matches go through getBestResolve's
            // ranking.
            if (resolveInfos.size == 1) {
                resolveInfo = resolveInfos[0]
            } else if (resolveInfos.isNotEmpty()) {
                resolveInfo = getBestResolve(context, intent, resolveInfos)
            }
            if (resolveInfo != null) {
                // Set Icon
                val icon = resolveInfo.loadIcon(context?.packageManager)
                entry.bestResolve = resolveInfo
                entry.icon = icon
            }
        }
        // The entry is stored even when nothing resolved or the intent was null. A MIME type that
        // once had no handler keeps returning an empty entry for as long as the object lives.
        mCache[mimeType] = entry
        return entry
    }

    /**
     * Launches the intent inside this app when an in-app activity matches, otherwise through the
     * system. A SecurityException or a missing handler shows the missing-app toast instead of
     * crashing.
     */
    fun startActivityInAppIfPossible(context: Context, intent: Intent?) {
        try {
            val intentInApp = getIntentInAppIfExists(context, intent)
            if (intentInApp != null) {
                context.startActivity(intentInApp)
            } else {
                context.startActivity(intent)
            }
        } catch (e: SecurityException) {
            Toast.makeText(context, R.string.missing_app, Toast.LENGTH_SHORT).show()
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.missing_app, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Starts the intent, but sends ACTION_CALL from an Activity through TelecomManager via
     * placeCall so that the last touch point travels with the call. A missing handler is printed
     * rather than thrown. Other exceptions propagate.
     */
    fun startActivityWithErrorToast(context: Context, intent: Intent) {
        try {
            if (Intent.ACTION_CALL == intent.action && context is Activity) {
                val touchPoint = TouchPointManager.instance.point
                // A point of (0,0) counts as no recorded touch, and then no touchPoint extra is
                // added.
                if (touchPoint.x != 0 || touchPoint.y != 0) {
                    // Pass the last touch point along with the outgoing call extras.
                    val extras = if (intent.hasExtra(TelecomManager.EXTRA_OUTGOING_CALL_EXTRAS)) {
                        // Any existing outgoing-call extras bundle is reused, so the caller's
                        // extras are kept alongside the touch point.
                        intent.getParcelableExtra<Bundle>(TelecomManager.EXTRA_OUTGOING_CALL_EXTRAS)
                    } else {
                        Bundle()
                    }
                    extras?.putParcelable("touchPoint", touchPoint)
                    intent.putExtra(TelecomManager.EXTRA_OUTGOING_CALL_EXTRAS, extras)
                }
                // false here means neither default-dialer status nor CALL_PHONE is held, so the
                // user sees the no-permission toast.
                if (!placeCall(context, intent)){
                    Toast.makeText(context, context.getString(R.string.can_not_place_call_without_permission), Toast.LENGTH_SHORT).show()
                }
            } else {
                // Non-call intents, and call intents from a non-Activity context, are started
                // directly.
                context.startActivity(intent)
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds a PhoneAccountHandle from a component flattened as package/class plus an account
     * id. An empty or null part gives null. A component string without the slash separator also
     * gives null, because unflattenFromString returns null for it.
     */
    fun composePhoneAccountHandle(componentString: String?, accountId: String?): PhoneAccountHandle? {
        if (TextUtils.isEmpty(componentString) || TextUtils.isEmpty(accountId)) {
            return null
        }
        val component = componentString?.let { ComponentName.unflattenFromString(it) }
        return if (component != null) {
            accountId?.let { PhoneAccountHandle(component, it) }
        } else {
            null
        }
    }

    /**
     * Computes an anchored adaptive banner size from a pixel width, converting it to dp with the
     * display density. A width of 0 means the full display width. With no activity or no adaptive
     * size, the standard BANNER size is returned.
     */
    fun getAdaptiveAdSize(activity: Activity?, width: Int): AdSize {
        var adWidthPixels = width.toFloat()

        @Suppress("DEPRECATION")
        val display: Display? = activity?.windowManager?.defaultDisplay
        // If the ad hasn't been laid out, default to the full screen width.
        val outMetrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        display?.getMetrics(outMetrics)
        val density = outMetrics.density
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        // For example, 1080 px at density 2.75 gives 392.7, which toInt truncates to 392 dp.
        val adWidth = (adWidthPixels / density).toInt()
        var adSize: AdSize? = null
        if (activity != null) {
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
        }
        // A null activity reaches this fallback because the adaptive size is never requested.
        if (adSize == null) adSize = AdSize.BANNER

        return adSize
    }

    /**
     * Deletes the contact with the given _ID through its lookup URI. It returns false on the first
     * failed row and true otherwise, including when no contact matched the id.
     */
    fun deleteContact(context: Context, localContactId: String?): Boolean {
        val contentResolver = context.contentResolver
        val selection = ContactsContract.Contacts._ID + " = ? "
        val selectionArgs = arrayOf(localContactId)
        //The cursor that give the result of the selected deleting contact
        val cursor =
            contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, selection, selectionArgs, null)
        var uri: Uri
        var lookupKey: String?
        if (cursor != null && cursor.count > 0) {
            while (cursor.moveToNext()) {
                try {
                    lookupKey = cursor
                        .getString(cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY))
                    // Deleting through the Contacts lookup URI removes the aggregate contact
                    // together with all of its raw contacts.
                    uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI,
                        lookupKey)
                    contentResolver.delete(uri, null, null)
                } catch (e: Exception) {
                    // Rows deleted before the failure stay deleted; there is no rollback.
                    return false
                }
            }
        }
        cursor?.close()
        return true
    }

    /**
     * Returns true once default-dialer status or CALL_PHONE is found and the call is handed to the
     * three-argument placeCall. That step can still stop with its own toast, so true does not mean
     * a call started.
     */
    @SuppressLint("MissingPermission")
    private fun placeCall(context: Activity, intent: Intent): Boolean {
        if (hasCallPhonePermission(context)) {
            val telecomManager = getTelecomManager(context)
            placeCall(context, telecomManager, intent)
            return true
        }
        return false
    }

    /**
     * Returns an empty list unless the app is the default dialer or holds READ_PHONE_STATE. The
     * inner overload adds its own CALL_PHONE check.
     */
    private fun getCallCapablePhoneAccounts(context: Context): List<PhoneAccountHandle>{
        if (hasReadPhoneStatePermission(context)) {
            return getCallCapablePhoneAccounts(context, getTelecomManager(context))
        }
        return java.util.ArrayList()
    }

    /**
     * The cast to the non-null TelecomManager type throws if the context is null or the service is
     * missing, instead of returning null.
     */
    private fun getTelecomManager(context: Context?): TelecomManager {
        return context?.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
    }

    /**
     * Marks every new missed call as old and read, then removes the missed-call notification. The
     * work runs on AsyncTask's background executor, so the caller returns before the update
     * finishes.
     */
    private fun clearMissedCalls(mContext: Context) {
        AsyncTask.execute {
            // Clear the list of new missed calls from the call log.
            if (UserManagerCompat.isUserUnlocked(mContext)) {
                val values = ContentValues()
                values.put(CallLog.Calls.NEW, 0)
                values.put(CallLog.Calls.IS_READ, 1)
                // Builds "new = 1 AND type = ?", with MISSED_TYPE bound below, so incoming and
                // outgoing rows are left untouched.
                val where = (StringBuilder(CallLog.Calls.NEW).append(" = 1")
                    .append(" AND ").append(CallLog.Calls.TYPE).append(" = ?"))
                try {
                    // Without permission to write the call log the notification is left in place
                    if (ContextCompat.checkSelfPermission(
                            mContext,
                            Manifest.permission.WRITE_CALL_LOG
                        ) != PackageManager.PERMISSION_GRANTED
                    ) return@execute
                    mContext.contentResolver.update(
                        CallLog.Calls.CONTENT_URI, values, where.toString(),
                        arrayOf(CallLog.Calls.MISSED_TYPE.toString())
                    )
                } catch (e: IllegalArgumentException) {
                }
            }

            // This line runs after the update attempt and also when the user is still locked. Only
            // the missing-WRITE_CALL_LOG return above skips it.
            removeNotificationFromID(mContext, Constants.MISSED_CALL_NOTIFICATION_ID)
        }
    }

    /**
     * Opens DialerActivity on its recent-calls action. Request code 0 with FLAG_UPDATE_CURRENT
     * makes the public and private versions share one PendingIntent, refreshed on each call.
     */
    private fun createCallLogPendingIntent(mContext: Context): PendingIntent {
        val intent = Intent(mContext, DialerActivity::class.java)
            .setAction("com.android.phone.action.RECENT_CALLS")
        return PendingIntent.getActivity(
            mContext, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Points the notification's delete action at CallLogNotificationsService with the action that
     * marks new missed calls as old. The action string must match what that service checks.
     */
    private fun createClearMissedCallsPendingIntent(mContext: Context): PendingIntent {
        val clearMissedCallsIntent = Intent(mContext, CallLogNotificationsService::class.java)
        clearMissedCallsIntent.action =
            "com.welravia.dialerhidephoto.services.ACTION_MARK_NEW_MISSED_CALLS_AS_OLD"
        return PendingIntent.getService(
            mContext, 0, clearMissedCallsIntent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun getNotificationManager(mContext: Context): NotificationManager {
        return mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Puts the number into an sms: URI without encoding; for example, 5551234 gives sms:5551234.
     */
    fun getSendSmsIntent(phoneNumber: CharSequence): Intent {
        return Intent(Intent.ACTION_SENDTO, Uri.parse("sms:$phoneNumber"))
    }

    private fun resourceToUri(context: Context, resID: Int): Uri {
        return Uri.parse(
            (ContentResolver.SCHEME_ANDROID_RESOURCE +
                    "://" + context.resources.getResourcePackageName(resID)
                    + '/'.toString() + context.resources.getResourceTypeName(resID)
                    + '/'.toString() + context.resources.getResourceEntryName(resID))
        )
    }

    @Suppress("DEPRECATION")
    @SuppressLint("Recycle")
    fun sendSMS(context: Context?, phoneNumber: String?) {
        try {
            context?.startActivity(
                getSendSmsIntent("$phoneNumber")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                context, context?.getString(R.string.contact_have_not_number),
                Toast.LENGTH_LONG
            ).show()
        } catch (e: NullPointerException) {
            Toast.makeText(
                context, context?.getString(R.string.contact_have_not_number),
                Toast.LENGTH_LONG
            ).show()
        } catch (e: SecurityException) {
            Toast.makeText(
                context, context?.getString(R.string.contact_have_not_number),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    @Suppress("DEPRECATION")
    private fun getContactNameOrNumber(context: Context?, phoneNumber: String?): String? {
        var name: String? = phoneNumber
        try {
            if (hasPermission(context, Manifest.permission.READ_CONTACTS)) {
                val contentResolver = context?.contentResolver
                val uri =
                    Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                        Uri.encode(phoneNumber))
                val projection = arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME)
                @Suppress("DEPRECATION")
                val cursor = contentResolver?.query(uri, projection, null, null, null)
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        name =
                            cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME))
                    }
                    cursor.close()
                }
            }
        } catch (e: IllegalArgumentException) {
        }
        return name
    }

    @Suppress("DEPRECATION")
    fun getContactNameEmptyIfNotAvailable(context: Context?, phoneNumber: String?): String? {
        var name = ""
        try {
            if (hasPermission(context, Manifest.permission.READ_CONTACTS)) {
                val contentResolver = context?.contentResolver
                val uri =
                    Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                        Uri.encode(phoneNumber))
                val projection = arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME)
                try {
                    @Suppress("DEPRECATION")
                    val cursor = contentResolver?.query(uri, projection, null, null, null)
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            try {
                                name =
                                    cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME))
                            } catch (ignore: IllegalStateException) {
                            } catch (ignored: NullPointerException) {
                            }
                        }
                        cursor.close()
                    }
                } catch (ignored: NullPointerException) {
                }
            }
        } catch (e: IllegalArgumentException) {
        } catch (e: SecurityException) {
        } catch (e: SQLiteException) {
        }
        return name
    }

    /**
     * Returns false for the listed standard contact data kinds and the two custom item types, and
     * true for every other MIME type, including null. The nullable Boolean return type is never
     * null in practice.
     */
    fun isValidMimeType(mimeType: String?): Boolean? {
        val disabledMimeTypes = listOf(
            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
            GroupMembership.CONTENT_ITEM_TYPE,
            Photo.CONTENT_ITEM_TYPE,
            Identity.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE,
            GroupMembership.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.SipAddress.CONTENT_ITEM_TYPE,
            "vnd.com.google.cursor.item/contact_user_defined_field",
            "vnd.com.google.cursor.item/contact_misc"
        )
        return !disabledMimeTypes.contains(mimeType)
    }

    /**
     * Cancels this app's notification with the given id through NotificationManagerCompat.
     */
    fun removeNotificationFromID(context: Context, id: Int) {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        notificationManagerCompat.cancel(id)
    }

    /**
     * Cancels the telecom missed-call notification and resets the MissedCount value in the PREFS
     * preferences to 0. With a null context it does nothing.
     */
    fun removeMissedCallNotifications(context: Context?) {
        if (context != null) cancelMissedCallsNotification(context)
        @Suppress("DEPRECATION")
        val editor = context?.getSharedPreferences("PREFS", Context.MODE_PRIVATE)?.edit()
        editor?.putInt("MissedCount", 0)
        // apply writes asynchronously, so a read right after this call in the same process already
        // sees 0 through the in-memory preferences.
        editor?.apply()
    }

    /**
     * Compares this app's package with TelecomManager's default dialer package. The permission
     * helpers below treat a match as granting phone permissions.
     */
    fun isDefaultDialer(applicationContext: Context?): Boolean {
        val defaultDialer = (applicationContext?.getSystemService(Context.TELECOM_SERVICE)
                as TelecomManager).defaultDialerPackage
        return applicationContext?.packageName == defaultDialer
    }

    @Suppress("DEPRECATION")
    private fun getPhoneAccount(context: Context?, handle: PhoneAccountHandle?): PhoneAccount? {
        return getPhoneAccount(getTelecomManager(context), handle)
    }

    /**
     * Looks up the account only when at least one call-capable account is visible. That needs
     * phone-state access and CALL_PHONE, so it returns null without them.
     */
    private fun getAccountOrNull(context: Context?, accountHandle: PhoneAccountHandle?): PhoneAccount? {
        context ?: return null

        if (getCallCapablePhoneAccounts(context).isNotEmpty()) {
            return getPhoneAccount(context, accountHandle)
        }
        return null
    }

    /**
     * Reads the account's highlight color without the call-capable check, returning 0 when no
     * account is found.
     */
    fun getAccountColor(context: Context?, accountHandle: PhoneAccountHandle?): Int {
        return getPhoneAccount(context, accountHandle)?.highlightColor ?: 0
    }

    @Suppress("DEPRECATION")
    fun getAccountLabel(context: Context?, accountHandle: PhoneAccountHandle?): String? {
        return getAccountOrNull(context, accountHandle)?.label?.toString()
    }

    @Suppress("DEPRECATION")
    fun getIcon(context: Context?, mimeType: String?, intent: Intent?): Drawable? {
        val entry = getEntry(context, mimeType, intent)
        return entry.icon
    }

    /**
     * Drops null and empty strings and returns the longest remaining one. For example, [null, "",
     * "Home", "Mobile"] gives "Mobile".
     */
    fun getLabel(dataArray: Array<String?>): String? {
        val list: ArrayList<String?> = ArrayList<String?>()

        for (data in dataArray) {
            data?.let {
                if (it.isNotEmpty()) list.add(it)
            }

        }
        return getLongestString(list)
    }

    /**
     * The strict > comparison keeps the earlier of two equal-length strings, so ["ab", "cd"] gives
     * "ab". An empty list gives null.
     */
    private fun getLongestString(list: ArrayList<String?>): String? {
        var length = 0
        var result: String? = null
        for (str in list) {
            if ((str?.length ?: 0) > length) {
                result = str
                length = str?.length ?: 0
            }
        }
        return result
    }

    /**
     * Plain-function form of the File extension below, for callers that cannot use the receiver
     * syntax.
     */
    fun getMimeType(file: File, context: Context?): String? = file.getMimeType(context)

    @Suppress("LocalVariableName")
    @JvmName("getFileMimeType")
    fun File.getMimeType(context: Context?): String? {
        if (this.isDirectory) return null
        if (!exists()) return null
        var type: String? = null
        val fis = FileInputStream(this)
        try {
            type = URLConnection.guessContentTypeFromStream(fis)
            if (type == null) type = catchUrlMimeType(this, context)
        } catch (ex: IOException) {
            type = catchUrlMimeType(this, context)
        } finally {
            // The stream is closed in finally whichever branch produced the type.
            fis.close()
        }
        return type
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun catchUrlMimeType(file: File, context: Context?): String? {
        var type: String? = null
        try {
            // Uri.fromFile always yields a file scheme, so fallbackMimeType takes its extension
            // branch for URIs built here.
            val url = Uri.fromFile(file)
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    val source = Files.probeContentType(Paths.get(url.toString()))
                    source ?: fallbackMimeType(context, url)
                } catch (ex: IOException) {
                    fallbackMimeType(context, url)
                }
            } else fallbackMimeType(context, url)
        } catch (e: Exception) {
            type = "application/octet-stream"
        }
        return type
    }

    @SuppressLint("DiscouragedPrivateApi")
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    @Suppress("DEPRECATION")
    private fun fallbackMimeType(context: Context?, url: Uri): String? {
        return if (url.scheme == ContentResolver.SCHEME_CONTENT) {
            context?.contentResolver?.getType(url)
        } else {
            val extension = MimeTypeMap.getFileExtensionFromUrl(url.toString())
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
        }
    }

    @Suppress("DEPRECATION")
    fun getHumanReadableSubscriptionString(period: String): String =
        when (period) {
            "P1M" -> ("1 month")
            "P3M" -> ("3 months")
            "P6M" -> ("6 months")
            "P1W" -> ("1 week")
            "P1Y" -> ("1 year")
            else -> ""
        }

    /**
     * Returns true when at least one activity accepts the intent with the default category. A null
     * intent gives false.
     */
    fun isIntentRegistered(context: Context, intent: Intent?): Boolean {
        val manager: PackageManager = context.packageManager
        val list = intent?.let { manager.queryIntentActivities(it, PackageManager.MATCH_DEFAULT_ONLY) }
        return if (list == null || list.isEmpty()) false else true
    }

    /**
     * Reports whether the active network is connected. No active network counts as not connected.
     * A null context fails the cast before any check.
     */
    fun isInternetConnected(context: Context?): Boolean {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (connectivityManager.activeNetworkInfo != null) {
            connectivityManager.activeNetworkInfo?.isConnected ?: false
        } else {
            false
        }
    }

    /**
     * Shows a short toast from any Context receiver.
     */
    fun Context.toast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Builds limit characters drawn from charset, creating a new Random for each character. A
     * limit of 0 or less gives an empty string, because 1..limit is then an empty range.
     */
    fun getRandomString(limit: Int): String {
        val charset = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz01234567890"
        return (1..limit).map { charset[Random().nextInt(charset.length)] }.joinToString("")
    }

    /**
     * Returns true when the media permissions for this Android version are held. Otherwise it
     * requests them with request code 1 and returns false at once, and the result arrives later in
     * the activity's permission callback. A null activity gives false without a request.
     */
    fun isStoragePermissionGranted(activity: Activity?): Boolean {
        // From Tiramisu onward, media access is split into images, video and audio permissions.
        // Earlier versions check WRITE_EXTERNAL_STORAGE but also request READ_EXTERNAL_STORAGE.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (activity?.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) ==
                PackageManager.PERMISSION_GRANTED && activity.checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) ==
                PackageManager.PERMISSION_GRANTED && activity.checkSelfPermission(Manifest.permission.READ_MEDIA_AUDIO) ==
                PackageManager.PERMISSION_GRANTED
            ) return true else {
                if (activity != null) {
                    ActivityCompat.requestPermissions(
                        activity, arrayOf(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO
                        ), 1
                    )
                }
                false
            }
        } else {
            if (activity?.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
            ) return true else {
                if (activity != null) {
                    ActivityCompat.requestPermissions(
                        activity, arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ), 1
                    )
                }
                false
            }
        }
    }

    /**
     * Opens PhoneAccountChooseActivity with the number under contactNumber, or shows the
     * no-permission toast. O and later need both READ_PHONE_STATE and READ_PHONE_NUMBERS, while
     * earlier versions need only READ_PHONE_STATE. A null context does nothing.
     */
    fun startPhoneAccountChooseActivity(mContext: Context?, number: String?) {
        if (mContext != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (ContextCompat.checkSelfPermission(
                        mContext,
                        Manifest.permission.READ_PHONE_STATE
                    ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                        mContext,
                        Manifest.permission.READ_PHONE_NUMBERS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    val callPermissionDenied =
                        mContext.getString(R.string.call_permission_is_not_granted)
                    mContext.toast(callPermissionDenied)
                } else {
                    // NEW_TASK lets an application or service context start the activity.
                    mContext.startActivity(
                        Intent(mContext, PhoneAccountChooseActivity::class.java)
                            .putExtra("contactNumber", number)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            } else {
                if (ContextCompat.checkSelfPermission(
                        mContext,
                        Manifest.permission.READ_PHONE_STATE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    val callPermissionDenied =
                        mContext.getString(R.string.call_permission_is_not_granted)
                    mContext.toast(callPermissionDenied)
                } else {
                    mContext.startActivity(
                        Intent(mContext, PhoneAccountChooseActivity::class.java)
                            .putExtra("contactNumber", number)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }
        }
    }

    @SuppressLint("HardwareIds")
    fun isAllPermissionGranted(applicationContext: Context?): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            hasPermission(
                applicationContext,
                Manifest.permission.CALL_PHONE
            ) == true
                    && hasPermission(
                applicationContext,
                Manifest.permission.READ_PHONE_STATE
            ) == true
                    && hasPermission(
                applicationContext,
                Manifest.permission.READ_PHONE_NUMBERS
            ) == true
                    && hasPermission(
                applicationContext,
                Manifest.permission.READ_CONTACTS
            ) == true
                    && hasPermission(
                applicationContext,
                Manifest.permission.WRITE_CONTACTS
            ) == true
                    && hasPermission(
                applicationContext,
                Manifest.permission.READ_MEDIA_IMAGES
            ) == true
                    && hasPermission(
                applicationContext,
                Manifest.permission.READ_MEDIA_VIDEO
            ) == true
                    && hasPermission(
                applicationContext,
                Manifest.permission.READ_MEDIA_AUDIO
            ) == true
                    && hasPermission(
                applicationContext,
                Manifest.permission.CAMERA
            ) == true
                    && hasPermission(
                applicationContext,
                Manifest.permission.ANSWER_PHONE_CALLS
            ) == true
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            hasPermission(
                applicationContext,
                Manifest.permission.CALL_PHONE
            ) == true
                    && hasPermission(
                applicationContext,
                Manifest.permission.READ_PHONE_STATE
            ) == true
                    && hasPermission(
                applicationContext,
                Manifest.permission.READ_PHONE_NUMBERS
            ) == true
                    && hasPermission(
                applicationContext,
                Manifest.permission.READ_CONTACTS
            ) == true
                    && hasPermission(
                applicationContext,
                Manifest.permission.WRITE_CONTACTS
            ) == true
                    && hasPermission(
                applicationContext,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == true
                    && hasPermission(
                applicationContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == true
                    && hasPermission(
                applicationContext,
                Manifest.permission.CAMERA
            ) == true
                    && hasPermission(
                applicationContext,
                Manifest.permission.ANSWER_PHONE_CALLS
            ) == true
        } else hasPermission(
            applicationContext,
            Manifest.permission.CALL_PHONE
        ) == true
                && hasPermission(
            applicationContext,
            Manifest.permission.READ_PHONE_STATE
        ) == true
                && hasPermission(
            applicationContext,
            Manifest.permission.READ_CONTACTS
        ) == true
                && hasPermission(
            applicationContext,
            Manifest.permission.WRITE_CONTACTS
        ) == true
                && hasPermission(
            applicationContext,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == true
                && hasPermission(
            applicationContext,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == true
                && hasPermission(
            applicationContext,
            Manifest.permission.CAMERA
        ) == true
    }

    /**
     * Returns true only for a non-null context that currently holds the permission.
     */
    fun hasPermission(context: Context?, permission: String): Boolean {
        if (context == null) {
            return false
        }

        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns the names of the accounts of type com.google found through AccountManager, in the
     * order it returns them. The list is empty when there are none or none are visible to this
     * app.
     */
    fun getEmails(context: Context?): ArrayList<CharSequence> {
        val accounts = AccountManager.get(context).getAccountsByType("com.google")
        val possibleEmails = ArrayList<CharSequence>()
        for (account in accounts) possibleEmails.add(account.name)
        return possibleEmails
    }

    /**
     * Formats a duration in seconds as its largest fitting unit, truncating. For example, 59 gives
     * 59 seconds, 3600 gives 1 hours, and 90000 (25 hours) gives 1 days. A null value counts as 0
     * and gives 0 seconds.
     */
    fun convertTimeToText(context: Context?, seconds: Long?): String? {
        var convTime: String? = null
        try {
            // toSeconds on the SECONDS unit returns the value unchanged; the other three calls
            // truncate toward zero.
            val totalSeconds = TimeUnit.SECONDS.toSeconds(seconds ?: 0)
            val totalMinutes = TimeUnit.SECONDS.toMinutes(seconds ?: 0)
            val totalHours = TimeUnit.SECONDS.toHours(seconds ?: 0)
            val totalDays = TimeUnit.SECONDS.toDays(seconds ?: 0)
            convTime = when {
                totalSeconds < 60 -> {

                    "${totalSeconds}" + " ${context?.getString(R.string.seconds)}"
                }
                totalMinutes < 60 -> {
                    "${totalMinutes}" + " ${context?.getString(R.string.minutes)}"
                }
                totalHours < 24 -> {
                    "${totalHours}" + " ${context?.getString(R.string.hours)}"
                }
                totalDays < 7 -> {
                    "${totalDays}" + " ${context?.getString(R.string.days)}"
                }
                else -> {
                    // From 7 days on, more than 30 days switches to months by whole 30-day blocks.
                    // For example, 40 days gives 1 months, 30 days gives 4 weeks, and 20 days
                    // gives 2 weeks.
                    if (totalDays > 30) "${totalDays / 30} ${context?.getString(R.string.months)}"
                    else "${totalDays / 7} ${context?.getString(R.string.weeks)}"
                }
            }


        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return convTime
    }

    /**
     * True for an address containing @ or its percent-encoded form %40. Such an address gets no
     * message action on the notification.
     */
    private fun isUriNumber(number: String?): Boolean {
        return number != null && (number.contains("@") || number.contains("%40"))
    }

    /**
     * ORs the show-lights flag and the default lights into the notification's existing flags and
     * defaults without clearing anything already set.
     */
    private fun configureLedOnNotification(notification: Notification) {
        notification.flags = notification.flags or Notification.FLAG_SHOW_LIGHTS
        notification.defaults = notification.defaults or Notification.DEFAULT_LIGHTS
    }

    /**
     * Hands the call to telecom. Null arguments return silently. From M, CALL_PHONE is checked
     * again and a toast stops the call without it. Before M, the intent is started as an activity.
     */
    private fun placeCall(
        activity: Activity?, telecomManager: TelecomManager?,
        intent: Intent?
    ) {
        if (activity == null || telecomManager == null || intent == null
        ) {
            return
        }

        // getSdkVersion ignores its argument, so this compares the real SDK level with M.
        if (getSdkVersion(Build.VERSION_CODES.LOLLIPOP) >= Build.VERSION_CODES.M ) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.CALL_PHONE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Toast.makeText(activity, "Please allow phone permission", Toast.LENGTH_LONG).show()
                return
            }
            // The intent's tel URI and its extras, including any outgoing-call extras with the
            // touch point, go to telecom as the call's address and extras.
            telecomManager.placeCall(intent.data, intent.extras)
        } else {
            activity.startActivityForResult(intent, 0)
        }
    }

    /**
     * Looks up a PhoneAccount, but only after reflection confirms TelecomManager has a public
     * getPhoneAccount taking a PhoneAccountHandle. Otherwise it returns null.
     */
    private fun getPhoneAccount(
        telecomManager: TelecomManager?,
        accountHandle: PhoneAccountHandle?
    ): PhoneAccount? {
        return if (telecomManager == null || !isMethodAvailable(
                "android.telecom.TelecomManager",
                "getPhoneAccount",
                PhoneAccountHandle::class.java
            )
        ) {
            null
        } else telecomManager.getPhoneAccount(accountHandle)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun getSdkVersion(overrideVersion: Int): Int {
        return Build.VERSION.SDK_INT
    }

    @Suppress("DEPRECATION")
    @TargetApi(26)
    private fun getCallCapablePhoneAccounts(
        context: Context,
        telecomManager: TelecomManager?
    ): List<PhoneAccountHandle> {
        if (telecomManager == null || !(getSdkVersion(Build.VERSION_CODES.LOLLIPOP) >= Build.VERSION_CODES.M ||
                    isMethodAvailable(
                        "android.telecom.TelecomManager",
                        "getCallCapablePhoneAccounts"
                    ))
        ) {
            return java.util.ArrayList()
        }

        return if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Toast.makeText(context, "Please allow phone permission", Toast.LENGTH_LONG)
                .show()
            java.util.ArrayList()
        } else telecomManager.callCapablePhoneAccounts
    }

    @Suppress("DEPRECATION", "SameParameterValue")
    fun getDefaultOutgoingPhoneAccount(
        context: Activity, telecomManager: TelecomManager?,
        scheme: String?
    ): PhoneAccountHandle? {
        if (telecomManager != null && (getSdkVersion(Build.VERSION_CODES.LOLLIPOP) >= Build.VERSION_CODES.M ||
                    isMethodAvailable(
                        "android.telecom.TelecomManager",
                        "getDefaultOutgoingPhoneAccount",
                        String::class.java
                    ))
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // O and later also need READ_PHONE_NUMBERS. CALL_PHONE is included in the request
                // but is not part of this check.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context,
                        Manifest.permission.READ_PHONE_NUMBERS)
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    return telecomManager.getDefaultOutgoingPhoneAccount(scheme)
                } else ActivityCompat.requestPermissions(
                    context,
                    arrayOf(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_PHONE_NUMBERS,
                        Manifest.permission.CALL_PHONE
                    ), 10
                )
            } else {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    return telecomManager.getDefaultOutgoingPhoneAccount(scheme)
                } else ActivityCompat.requestPermissions(
                    context,
                    arrayOf(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CALL_PHONE
                    ), 10
                )
            }
        }
        return null
    }

    /**
     * Being the default dialer counts as having CALL_PHONE, so the runtime grant is checked only
     * for other apps.
     */
    private fun hasCallPhonePermission(context: Context?): Boolean {
        return isDefaultDialer(context) || hasPermission(
            context,
            Manifest.permission.CALL_PHONE
        )
    }

    /**
     * The same default-dialer shortcut, applied to READ_PHONE_STATE.
     */
    private fun hasReadPhoneStatePermission(context: Context?): Boolean {
        return isDefaultDialer(context) || hasPermission(
            context,
            Manifest.permission.READ_PHONE_STATE
        )
    }

    /**
     * The same default-dialer shortcut, applied to MODIFY_PHONE_STATE.
     */
    private fun hasModifyPhoneStatePermission(context: Context?): Boolean {
        return isDefaultDialer(context) || hasPermission(
            context,
            Manifest.permission.MODIFY_PHONE_STATE
        )
    }

    /**
     * Tests through reflection whether a class has a method with exactly these parameter types. An
     * empty class or method name gives false. A missing class or method is logged at verbose
     * level, and any other throwable at error level, all returning false.
     */
    private fun isMethodAvailable(className: String?, methodName: String?, vararg parameterTypes: Class<*>): Boolean {
        if (TextUtils.isEmpty(className) || TextUtils.isEmpty(methodName)) {
            return false
        }
        return try {
            val c = Class.forName(className!!)
            // getMethod finds only public methods, including inherited ones, so a private method
            // with this name still counts as absent.
            c.getMethod(methodName!!, *parameterTypes)
            true
        } catch (e: ClassNotFoundException) {
            Log.v(FunctionHelper::class.java.simpleName, "Could not find method: $className#$methodName")
            false
        } catch (e: NoSuchMethodException) {
            Log.v(FunctionHelper::class.java.simpleName, "Could not find method: $className#$methodName")
            false
        } catch (e: Throwable) {
            Log.e(
                FunctionHelper::class.java.simpleName,
                "Unexpected exception when checking if method: $className#$methodName exists at runtime",
                e
            )
            false
        }
    }

    /**
     * Maps a MIME type, null included, to its resolved Entry for getEntry. Entries are never
     * removed, so the map lasts as long as the object does.
     */
    private val mCache: HashMap<String?, Entry> = HashMap()
}
