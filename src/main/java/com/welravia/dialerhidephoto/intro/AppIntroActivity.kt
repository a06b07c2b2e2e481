/*
 * Runs a first-launch intro as an AppIntro2 pager and sets up ads alongside it. onCreate asks the
 * consent manager to gather consent and, whenever ads may be requested (at once or when gathering
 * completes), initializes the ad SDKs just once. It also starts loading an interstitial and adds
 * four fixed slides, plus a permission slide when permissions are missing. On Done it stores the
 * intro flag, routes to the security-question screen when needed and shows the interstitial if one
 * is ready. A single field holds that interstitial: the load callback fills it, and a failed load
 * or a shown ad clears it.
 */
package com.welravia.dialerhidephoto.intro

import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.security_question.SecurityQuestionActivity
import com.welravia.dialerhidephoto.utils.AudienceNetworkInitializeHelper
import com.welravia.dialerhidephoto.utils.FunctionHelper
import com.welravia.dialerhidephoto.utils.GoogleMobileAdsConsentManager
import com.welravia.dialerhidephoto.utils.Preferences
import com.facebook.ads.AdSettings
import com.github.appintro.AppIntro2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.snackbar.Snackbar
import java.util.concurrent.atomic.AtomicBoolean

class AppIntroActivity : AppIntro2() {
    /**
     * Non-null only between a successful load and the moment the ad is shown, so
     * showInterstitialAd can use it as the readiness check.
     */
    private var mInterstitialAd: InterstitialAd? = null
    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager
    /**
     * Guards setUpSdks, which can be reached both from onCreate and from the consent callback.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    /**
     * Loads only when stored ad config has an intro interstitial unit id, no payload is stored,
     * and the stored next-allowed time has passed; otherwise it returns without loading and
     * mInterstitialAd stays null.
     */
    private fun loadInterstitialAd() {
        val adJson = Preferences.getAdJson(applicationContext)
        adJson?.let {
            // return@let leaves only the lambda, so a missing unit id ends the method without a
            // request.
            val dvInterstitialIntro = it.DV_INTERSTITIAL_INTRO ?: return@let
            val payload = Preferences.getPayload(applicationContext)
            if (payload == null) {
                val lastAdShownTime = Preferences.getLastAdShownTime(applicationContext)
                // The stored value is the end of the cap window written by showInterstitialAd,
                // e.g. a stored 1_000_060_000 blocks loading until the clock passes it.
                if (lastAdShownTime < System.currentTimeMillis()) {
                    val adRequest = AdRequest.Builder().build()
                    InterstitialAd.load(applicationContext,
                        dvInterstitialIntro,
                        adRequest,
                        object : InterstitialAdLoadCallback() {
                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                mInterstitialAd = null
                            }

                            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                mInterstitialAd = interstitialAd
                                mInterstitialAd?.fullScreenContentCallback =
                                    object : FullScreenContentCallback() {
                                        override fun onAdDismissedFullScreenContent() {}

                                        override fun onAdShowedFullScreenContent() {
                                            // Cleared as soon as the ad is on screen so the same
                                            // ad object is not shown a second time.
                                            mInterstitialAd = null
                                        }
                                    }
                            }
                        })
                }
            }
        }
    }


    private fun setUpSdks() {
        // getAndSet flips the flag atomically, so only the first caller continues and every later
        // call returns here.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
        // Both lists are handed below to each SDK's test-device setting.
        val deviceId: MutableList<String> = ArrayList()
        val deviceIdFacebook: MutableList<String> = ArrayList()
        deviceId.add("DCECC87D42007DED8D057E4027CF91BF")
        deviceId.add("B1AD606D70768A48E0F1BA8AA3842E52")
        deviceId.add("7F29D97E568B96D1BCE76D0806EBA947")
        deviceId.add("F32F6F791F5648BA84D33899649C2EFF")

        deviceIdFacebook.add("67279de0-6b52-4d5f-9118-5e0189a2320f")
        deviceIdFacebook.add("bde3877b-5700-49ed-9b70-6dc88870f0de")
        deviceIdFacebook.add("badad82d-8de1-4632-b65b-24de5566b872")
        deviceIdFacebook.add("35e020e3-3fd8-4f26-ba5f-762ec51cc724")

        AudienceNetworkInitializeHelper.initialize(applicationContext)
        // On API 28 and later, a process other than the main one gets its own WebView data
        // directory suffix, because processes may not share one directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
        // The completion callback only logs each adapter's name, description and latency; nothing
        // waits on it.
        MobileAds.initialize(applicationContext) { initializationStatus ->
            val statusMap = initializationStatus.adapterStatusMap
            for (adapterClass in statusMap.keys) {
                val status = statusMap[adapterClass]
                Log.d(
                    "MyApp", String.format(
                        "Adapter name: %s, Description: %s, Latency: %d", adapterClass,
                        status?.description, status?.latency
                    )
                )
            }
        }
        val configuration = RequestConfiguration.Builder()
            .setTestDeviceIds(deviceId)
            .build()
        MobileAds.setRequestConfiguration(configuration)

        AdSettings.addTestDevices(deviceIdFacebook)
    }

    /** Show interstitial ad.  */
    private fun showInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd!!.show(this)
            val currentTimeMillis = System.currentTimeMillis()
            // Stores the earliest time of the next load: with a cap of 60 seconds and now at
            // 1_000_000_000 ms, the stored value is 1_000_060_000.
            val nextShowTime =
                currentTimeMillis + Preferences.getADLoadCapSeconds(applicationContext) * 1000
            Preferences.setLastAdShownTime(applicationContext, nextShowTime)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        googleMobileAdsConsentManager =
            GoogleMobileAdsConsentManager.getInstance(applicationContext)
        // Consent may finish later, so SDK setup is also triggered from this callback; the flag in
        // setUpSdks keeps a second call from initializing again.
        googleMobileAdsConsentManager.gatherConsent(this, object : GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener { override fun consentGatheringComplete(error: com.google.android.ump.FormError?) {
            if (googleMobileAdsConsentManager.canRequestAds) {
                setUpSdks()
            }
        } })

        // Covers consent already granted in an earlier session, so setup need not wait for the
        // callback.
        if (googleMobileAdsConsentManager.canRequestAds) {
            setUpSdks()
        }

        // Loading starts before any slide is shown; the result is used only when Done is pressed.
        loadInterstitialAd()
        addSlide(CustomSlide1.newInstance())
        addSlide(CustomSlide2.newInstance())
        addSlide(CustomSlide3.newInstance())
        addSlide(CustomSlide4.newInstance())
        val isAllPermissionGranted = FunctionHelper.isAllPermissionGranted(applicationContext)
        // Because this slide is conditional, Done can come from CustomSlide4 or CustomSlide5.
        if (!isAllPermissionGranted) {
            addSlide(CustomSlide5.newInstance())
        }
        setProgressIndicator()
        // With skip disabled the user must page through to Done.
        isSkipButtonEnabled = false
    }

    override fun onDonePressed(currentFragment: Fragment?) {
        super.onDonePressed(currentFragment)
        try {
            // On the permission slide, Done is refused until all permissions are granted, and the
            // snackbar is the only feedback.
            if (currentFragment is CustomSlide5) {
                val isAllPermissionGranted =
                    FunctionHelper.isAllPermissionGranted(applicationContext)
                if (isAllPermissionGranted) {
                    Preferences.setAppIntro(applicationContext, true)
                    startActivity(
                        Intent(
                            applicationContext,
                            SecurityQuestionActivity::class.java
                        )
                    )
                    finish()
                    showInterstitialAd()
                } else {
                    // If the fragment has no view, no snackbar is built and nothing is shown.
                    val snackbar = currentFragment.view?.let {
                        Snackbar.make(
                            it,
                            getString(R.string.grant_permission_to_continue),
                            Snackbar.LENGTH_LONG
                        )
                    }

                    snackbar?.setAction(
                        "X"
                    ) { snackbar.dismiss() }
                    snackbar?.show()
                }
            } else{
                // Reached when the permission slide was not added, meaning permissions were
                // already granted when the activity was created.
                Preferences.setAppIntro(applicationContext, true)
                val savedSecurityQuestion =
                    Preferences.getSecurityQuestion(applicationContext)
                // With a saved security question the intro just closes, with no new screen and no
                // ad.
                if (savedSecurityQuestion == null) {
                    startActivity(
                        Intent(
                            applicationContext,
                            SecurityQuestionActivity::class.java
                        )
                    )
                    finish()
                    showInterstitialAd()
                } else {
                    finish()
                }
            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException thrown in this flow is only logged, and the activity is
            // left as it is.
            e.printStackTrace()
        }
    }
}
