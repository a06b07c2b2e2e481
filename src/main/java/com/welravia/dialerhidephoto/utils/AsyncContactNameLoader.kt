package com.welravia.dialerhidephoto.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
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
class AsyncContactNameLoader(private val mContext: Context?, private var mDefaultName: String?) {
    private val mNameCache = HashMap<String?, SoftReference<String>>(Constants.IMAGE_CACHE_INITIAL_CAPACITY)
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    private val mBackgroundImageLoader: BackgroundImageLoader = BackgroundImageLoader()

    interface ImageCallback {
        fun imageLoaded(contactName: String?, lookupKey: String?)
    }

    init {
        mBackgroundImageLoader.start()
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
            // The found name, or the number itself, becomes the default returned to later callers.
            if(name != null) {
                mDefaultName = name
            }
            cursor?.close()
        }
        catch (e: IllegalArgumentException) {
            mDefaultName = phoneNumber
        }
        catch (e: SecurityException) {
            mDefaultName = phoneNumber
        }
        return mDefaultName ?: ""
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
        // Front of queue so the latest request is served first; nothing is posted until the thread
        // has created its handler.
        mBackgroundImageLoader.mHandler?.postAtFrontOfQueue {
            val contactName = getContactName(lookupKey)
            mHandler.post {
                mNameCache[lookupKey] = SoftReference(contactName)
                imageCallback.imageLoaded(contactName, lookupKey)
            }
        }
        return mDefaultName
    }

    private inner class BackgroundImageLoader : Thread() {
        var mHandler: Handler? = null

        /**
         * The handler is bound to this thread's looper, so posted lookups run on this thread.
         */
        override fun run() {
            Looper.prepare()
            mHandler = Handler(Looper.myLooper()!!)
            Looper.loop()
        }
    }

}
