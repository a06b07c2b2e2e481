/*
 * Keeps one app-open ad cached and shows it when the app process returns to the foreground. The
 * activity callbacks store the latest started or resumed activity in currentActivity, which every
 * load and show needs. The process observer's onStart may first send the user to DialerActivity.
 * When no payload is stored, it calls showAdIfAvailable, which shows a cached ad less than four
 * hours old or else calls fetchAd. Dismissing the ad clears the cache and starts the next fetch.
 */
package com.welravia.dialerhidephoto.utils

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.welravia.dialerhidephoto.MyApplication
import com.welravia.dialerhidephoto.dialer.DialerActivity
import com.welravia.dialerhidephoto.forget_password.ForgetPasscodeActivity
import com.welravia.dialerhidephoto.intro.AppIntroActivity
import com.welravia.dialerhidephoto.intro.AppPermissionActivity
import com.welravia.dialerhidephoto.phone_account_choose.PhoneAccountChooseActivity
import com.welravia.dialerhidephoto.security_question.SecurityQuestionActivity
import com.welravia.dialerhidephoto.share_hide.ShareHideActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

class AppOpenManager(private val myApplication: MyApplication) : LifecycleObserver,
    Application.ActivityLifecycleCallbacks {
    /**
     * Set only by fetchAd's load callback and cleared when the ad is dismissed.
     */
    private var appOpenAd: AppOpenAd? = null
    private var currentActivity: Activity? = null
    /**
     * Epoch milliseconds of the last successful load. It stays 0 until then, so the age check
     * fails before any load.
     */
    private var loadTime: Long = 0

    init {
        this.myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    private val adRequest: AdRequest
        get() = AdRequest.Builder().build()

    /**
     * Also guards fetchAd, so no second load is made while a fresh ad is cached.
     */
    private val isAdAvailable: Boolean
        get() = appOpenAd != null && wasLoadTimeLessThanNHoursAgo()

    private fun showAdIfAvailable() {
        if (currentActivity == null || currentActivity!!.isDestroyed) return
        if (!isShowingAd && isAdAvailable && MyApplication.shouldShowAd) {
            val fullScreenContentCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Clearing the ad first makes isAdAvailable false, so the following fetchAd
                    // really requests a new ad.
                    appOpenAd = null
                    isShowingAd = false
                    fetchAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {}
                override fun onAdShowedFullScreenContent() {
                    isShowingAd = true
                }
            }
            appOpenAd?.setFullScreenContentCallback(fullScreenContentCallback)
            try {
                appOpenAd?.show(currentActivity!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            fetchAd()
        }
    }

    /**
     * Example: an ad loaded 3 h 59 min ago gives 14,340,000 ms, under 14,400,000, so it is true.
     * At exactly 4 h the strict comparison returns false.
     */
    private fun wasLoadTimeLessThanNHoursAgo(): Boolean {
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * 4
    }

    fun fetchAd() {
        if (isAdAvailable) return
        val loadCallback: AppOpenAd.AppOpenAdLoadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdFailedToLoad(loadError: LoadAdError) {
                super.onAdFailedToLoad(loadError)
            }

            override fun onAdLoaded(ad: AppOpenAd) {
                super.onAdLoaded(ad)
                appOpenAd = ad
                loadTime = Date().time
            }
        }

        // A load needs a live activity and a stored app-open unit id. Without either, nothing is
        // requested and the cache stays empty.
        if (currentActivity == null || currentActivity!!.isDestroyed) return
        var json = Preferences.getAdJson(currentActivity!!)
        if (json?.DV_APP_OPEN == null) return
        val request = adRequest
        try {
            AppOpenAd.load(
                currentActivity!!,
                json.DV_APP_OPEN!!,
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fires when the whole process comes to the foreground, not on each switch between activities.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (currentActivity == null || currentActivity!!.isDestroyed) return
        // Any foreground activity outside this list gets DialerActivity started on top with
        // isFromRecent set to true. Listed screens, DialerActivity included, are left as they are.
        if (currentActivity!!.javaClass.name != DialerActivity::class.java.name
            && currentActivity!!.javaClass.name != AppIntroActivity::class.java.name
            && currentActivity!!.javaClass.name != SecurityQuestionActivity::class.java.name
            && currentActivity!!.javaClass.name != AppPermissionActivity::class.java.name
            && currentActivity!!.javaClass.name != ForgetPasscodeActivity::class.java.name
            && currentActivity!!.javaClass.name != PhoneAccountChooseActivity::class.java.name
            && currentActivity!!.javaClass.name != ShareHideActivity::class.java.name){
            currentActivity?.let {
                it.startActivity(Intent(it, DialerActivity::class.java).putExtra("isFromRecent",true))
            }
        }

        // if purchased
        if (Preferences.getPayload(currentActivity!!) == null) {
            showAdIfAvailable()
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    /**
     * Any destroyed activity clears the reference, even one that is not current, until the next
     * start or resume sets it again.
     */
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    companion object {
        /**
         * Kept in the companion, so it is shared by all instances. It is true while an ad is on
         * screen and blocks a second show.
         */
        private var isShowingAd = false
    }
}
