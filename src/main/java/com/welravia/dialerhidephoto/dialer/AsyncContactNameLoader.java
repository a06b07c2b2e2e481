package com.welravia.dialerhidephoto.dialer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.ContactsContract.PhoneLookup;
import androidx.core.app.ActivityCompat;
import android.widget.Toast;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Resolves display names for phone numbers on a background thread and caches them, keyed by
 * number.
 */
public class AsyncContactNameLoader {
    private final BackgroundImageLoader mBackgroundImageLoader;
    private final Context mContext;
    private final Handler mHandler;
    /**
     * Soft references let memory pressure clear names; a cleared entry is looked up again on the
     * next request.
     */
    private final HashMap<String, SoftReference<String>> mNameCache;
    private final String mDefaultName;

    private static final int IMAGECACHE_INITIAL_CAPACITY = 256;
    private int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 111;

    public interface ImageCallback {
        void imageLoaded(String name, String number);
    }

    /**
     * A worker thread with its own Looper; the loader's constructor makes its handler once the
     * Looper is ready.
     */
    private class BackgroundImageLoader extends HandlerThread {
        public Handler mHandler;

        public BackgroundImageLoader() {
            super("AsyncContactNameLoader");
        }
    }

    public AsyncContactNameLoader(Context context, String defaultName) {
        this.mContext = context;
        this.mDefaultName = defaultName;
        this.mNameCache = new HashMap<>(IMAGECACHE_INITIAL_CAPACITY);
        // Bound to the constructing thread's Looper, so callbacks and cache writes run on that
        // thread.
        this.mHandler = new Handler();
        this.mBackgroundImageLoader = new BackgroundImageLoader();
        this.mBackgroundImageLoader.start();
        // getLooper waits until the worker's Looper is prepared, so requests can be posted at once.
        this.mBackgroundImageLoader.mHandler = new Handler(this.mBackgroundImageLoader.getLooper());
    }

    /**
     * Ends the worker thread, for the owner to call when the screen that made the loader is
     * destroyed.
     */
    public void quit() {
        this.mBackgroundImageLoader.quit();
    }

    /**
     * Blocking provider query, called from the worker thread.
     */
    public String getContactName(String number) {
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(mContext, "Call phone permission is not granted", Toast.LENGTH_SHORT).show();

            // The context must be an Activity for this cast; without permission the current
            // default name is returned.
            ActivityCompat.requestPermissions((Activity) mContext,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            return mDefaultName;
        }

        Uri lookupUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor c = mContext.getContentResolver().query(lookupUri, new String[]{PhoneLookup.DISPLAY_NAME}, null, null, null);
        String name;
        if (c.moveToFirst()) {
            name = c.getString(0);
        } else {
            name = "Unknown";

        }
        c.close();

        return name;
    }


    /**
     * A cache hit returns at once; a miss returns the default now and reports the name through
     * the callback later.
     */
    public String loadDrawableForContact(final String number, final ImageCallback callback) {
        SoftReference<String> softReference = this.mNameCache.get(number);
        String cachedName = null;
        if (softReference != null) {
            cachedName = softReference.get();
        }
        if (cachedName != null) {
            return cachedName;
        }

        // look the name up on the background thread, then cache it and report it on the calling thread
        this.mBackgroundImageLoader.mHandler.postAtFrontOfQueue(new Runnable() {
            public void run() {
                final String name = AsyncContactNameLoader.this.getContactName(number);
                AsyncContactNameLoader.this.mHandler.post(new Runnable() {
                    public void run() {
                        AsyncContactNameLoader.this.mNameCache.put(number, new SoftReference<>(name));
                        callback.imageLoaded(name, number);
                    }
                });
            }
        });
        return this.mDefaultName;
    }


}
