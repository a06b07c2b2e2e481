/*
 * Shows the splash layout and, when the stored ad settings hold a splash interstitial unit id,
 * loads that interstitial. The activity finishes whether the load succeeds or fails, and a loaded
 * ad is shown over it. If the settings or the unit id are null, no load starts and the splash
 * stays open.
 */
package com.welravia.dialerhidephoto.splash

import android.app.Activity
import android.os.Bundle
import com.welravia.dialerhidephoto.databinding.ActivitySplashBinding
import com.welravia.dialerhidephoto.utils.Preferences
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class SplashActivity : Activity() {
    private lateinit var binding: ActivitySplashBinding
    private var isFromSplash = false
    override fun onBackPressed() {
        super.onBackPressed()
        // Back also closes every activity below this one in the task, not only the splash.
        finishAffinity()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        var adJson = Preferences.getAdJson(applicationContext)
        adJson?.let {
            it.DV_INTERSTITIAL_SPLASH?.let { adUnitId ->
                InterstitialAd.load(applicationContext,
                    adUnitId,AdRequest.Builder().build(), object:InterstitialAdLoadCallback(){
                        // A load failure just closes the splash, so the user is never blocked by a
                        // missing ad.
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            finish()
                        }

                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            finish()
                            interstitialAd.show(this@SplashActivity)
                        }

                    })
            }
        }
    }
}
