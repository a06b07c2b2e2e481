package com.welravia.dialerhidephoto.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.provider.ContactsContract
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.lang.ref.SoftReference
import java.util.HashMap

/**
 * Looks up contact names by phone number off the main thread and caches results in soft
 * references.
 */
class AsyncContactNameLoader(private val mContext: Context?, private val mDefaultName: String?) {
    private val mNameCache = HashMap<String?, SoftReference<String>>(Constants.IMAGE_CACHE_INITIAL_CAPACITY)
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    private val mBackgroundImageLoader: BackgroundImageLoader = BackgroundImageLoader()

    interface ImageCallback {
        fun imageLoaded(contactName: String?, lookupKey: String?)
    }

    init {
        mBackgroundImageLoader.start()
        // HandlerThread.looper waits until the worker's Looper is prepared, so requests can be posted at once.
        mBackgroundImageLoader.mHandler = Handler(mBackgroundImageLoader.looper)
    }

    /** Ends the worker thread; the screen that made the loader calls this when its view goes. */
    fun quit() {
        mBackgroundImageLoader.quit()
    }

    /**
     * Without READ_CONTACTS this asks for it, which needs mContext to be an Activity, and still
     * tries the query.
     */
    private fun getContactName(phoneNumber: String?): String {
        if (mContext != null && ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mContext as Activity,
                arrayOf(Manifest.permission.READ_CONTACTS), 111)
        }

        var contactName = mDefaultName
        try {
            val uri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNumber)
            )
            val cursor = mContext?.contentResolver?.query(
                uri, arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME), null, null, null)
            var name = if (cursor != null && cursor.moveToFirst()) {
                cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME))
            } else {
                phoneNumber
            }
            // The found name, or the number itself, is returned for this number only.
            if(name != null) {
                contactName = name
            }
            cursor?.close()
        }
        catch (e: IllegalArgumentException) {
            contactName = phoneNumber
        }
        catch (e: SecurityException) {
            contactName = phoneNumber
        }
        return contactName ?: ""
    }

    /**
     * A cached name is returned straight away; otherwise the current default is returned and the
     * callback later gets the looked-up name.
     */
    fun loadDrawableForContact(lookupKey: String?, imageCallback: ImageCallback): String? {
        val ref = mNameCache[lookupKey]
        val cachedName = ref?.get()
        if (cachedName != null) {
            return cachedName
        }
        // Front of queue so the latest request is served first.
        mBackgroundImageLoader.mHandler?.postAtFrontOfQueue {
            val contactName = getContactName(lookupKey)
            mHandler.post {
                mNameCache[lookupKey] = SoftReference(contactName)
                imageCallback.imageLoaded(contactName, lookupKey)
            }
        }
        return mDefaultName
    }

    /** The handler, made in init, is bound to this thread's looper, so posted lookups run on this thread. */
    private inner class BackgroundImageLoader : HandlerThread("AsyncContactNameLoader") {
        var mHandler: Handler? = null
    }

}
