// Stand-in for Google Mobile Ads' AdListener: the native ad loader calls onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * This is the only hook here; the SDK's AdListener also has onAdLoaded, onAdClicked and
     * others.
     */
    public void onAdFailedToLoad(LoadAdError error) {}
}
