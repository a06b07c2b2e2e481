// Stand-in for Google Mobile Ads (AdMob): no ad SDK runs here. initialize reports an empty adapter
// status map; no ad ever loads (see AdLoader, InterstitialAd, AppOpenAd).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Collections;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(Collections::emptyMap));
        }
    }

    /**
     * The configuration is stored but never read here; the SDK applies it to later ad requests.
     */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
