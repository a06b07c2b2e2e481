/*
 * Clears AlbumActivity's held interstitial once the ad is shown or dismissed, and asks the
 * activity for a replacement only after dismissal.
 */
package com.welravia.dialerhidephoto.album

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AlbumInterstitialCallback(private val activity: AlbumActivity) :
    FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        activity.mInterstitialAd = null
        // Reloads on dismissal rather than on show, so the next ad is fetched after this one
        // closes.
        activity.loadInterstitialAd()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {

    }

    override fun onAdShowedFullScreenContent() {
        activity.mInterstitialAd = null
    }
}
