/*
 * Shows the settings screen as a list of rows that open other screens, share the app or open its
 * store listing, and wraps that navigation with advertising. onCreate inflates the binding and
 * wires the click listeners. onResume and the overridden suspend initCall start loading an
 * interstitial ad, and initCall also either shows a native ad or hides every ad view when a stored
 * payload exists. Interstitial state lives in mInterstitialAd and isInterstitialLoading:
 * loadInterstitialAd fills it, and showInterstitialAd consumes it after navigation and on back and
 * stores a time before which no new interstitial is requested. When a native ad cannot be loaded
 * or shown, showQureka puts a static banner image in its place that opens a web page in a Custom
 * Tab.
 */
package com.welravia.dialerhidephoto.setting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent

import com.bumptech.glide.Glide
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.about.AboutActivity
import com.welravia.dialerhidephoto.base.BaseActivity
import com.welravia.dialerhidephoto.become_premium.BecomePremiumActivity
import com.welravia.dialerhidephoto.break_in_alert.BreakInAlertActivity
import com.welravia.dialerhidephoto.databinding.ActivitySettingsBinding
import com.welravia.dialerhidephoto.fake_pin.FakePINActivity
import com.welravia.dialerhidephoto.help.HelpActivity
import com.welravia.dialerhidephoto.help_translation.HelpTranslationActivity
import com.welravia.dialerhidephoto.lockscreen_setting.LockScreenSettingsActivity
import com.welravia.dialerhidephoto.mode.DarkModeActivity
import com.welravia.dialerhidephoto.security_question.SecurityQuestionActivity
import com.welravia.dialerhidephoto.uninstall_protection.UninstallProtectionActivity
import com.welravia.dialerhidephoto.utils.FunctionHelper
import com.welravia.dialerhidephoto.utils.Preferences
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SettingsActivity : BaseActivity() {
    /**
     * initCall checks isInitialized before touching this, so that call does nothing until onCreate
     * has inflated the layout.
     */
    private lateinit var binding: ActivitySettingsBinding
    /**
     * Non-null only between a successful load and the moment the ad is shown; the full-screen
     * callbacks set it back to null.
     */
    var mInterstitialAd: InterstitialAd? = null
    /**
     * Holds the loaded NativeAd object, not a view; initCall reuses it to redisplay without a new
     * request, and onDestroy destroys it.
     */
    private var admobNativeAdView: NativeAd? = null
    /**
     * Set while a load request is in flight so that overlapping calls, such as onResume and
     * initCall both calling loadInterstitialAd, start only one request.
     */
    private var isInterstitialLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar()
        initListener()
    }

    /**
     * The up arrow set here is routed by onOptionsItemSelected to onBackPressed, so tapping it can
     * also show an interstitial.
     */
    private fun setUpToolbar() {
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setTitle(getString(R.string.activity_settings))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        }
    }

    /**
     * Each navigation row starts its target activity first and then calls showInterstitialAd,
     * which does nothing when no interstitial has finished loading.
     */
    private fun initListener() {
        binding.settingLockscreen.setOnClickListener(View.OnClickListener {
            startActivity(Intent(applicationContext, LockScreenSettingsActivity::class.java))
            showInterstitialAd()
        })
        binding.settingSecurityEmail.setOnClickListener(View.OnClickListener {
            val intent = Intent(applicationContext, SecurityQuestionActivity::class.java)
            // This is the only row that adds an extra, the boolean FromSetting set to true.
            intent.putExtra("FromSetting", true)
            startActivity(intent)
            showInterstitialAd()
        })
        binding.settingBreakInAlert.setOnClickListener(
            View.OnClickListener {
                startActivity(
                    Intent(
                        applicationContext,
                        BreakInAlertActivity::class.java
                    )
                )
                showInterstitialAd()
            }
        )
        binding.settingDarkMode.setOnClickListener(
            View.OnClickListener {
                startActivity(
                    Intent(
                        applicationContext,
                        DarkModeActivity::class.java
                    )
                )
                showInterstitialAd()
            }
        )
        binding.settingFakePin.setOnClickListener(View.OnClickListener {
            startActivity(
                Intent(
                    applicationContext,
                    FakePINActivity::class.java
                )
            )
            showInterstitialAd()
        })
        binding.settingUninstallProtection.setOnClickListener(
            View.OnClickListener {
                startActivity(
                    Intent(
                        applicationContext,
                        UninstallProtectionActivity::class.java
                    )
                )
                showInterstitialAd()
            })
        binding.settingAbout.setOnClickListener { v: View? ->
            startActivity(
                Intent(
                    applicationContext,
                    AboutActivity::class.java
                )
            )
            showInterstitialAd()
        }
        binding.settingHelp.setOnClickListener(View.OnClickListener {
            startActivity(
                Intent(
                    applicationContext,
                    HelpActivity::class.java
                )
            )
            showInterstitialAd()
        })
        // The premium screen opens only when FunctionHelper reports a connection; otherwise a
        // short toast is shown, and this row never shows an interstitial.
        binding.settingPremium.setOnClickListener(View.OnClickListener {
            if (FunctionHelper.isInternetConnected(applicationContext)) {
                startActivity(
                    Intent(
                        applicationContext,
                        BecomePremiumActivity::class.java
                    )
                )
            } else {
                Toast.makeText(
                    applicationContext, "Please connect internet!", Toast.LENGTH_SHORT
                ).show()
            }
        })
        binding.settingTranslate.setOnClickListener(
            View.OnClickListener {
                startActivity(
                    Intent(
                        applicationContext,
                        HelpTranslationActivity::class.java
                    )
                )
                showInterstitialAd()
            })
        // Tries the market scheme first; if no installed app handles it, startActivity throws
        // ActivityNotFoundException and the web store page for the same package name is opened
        // instead.
        binding.settingsRate.setOnClickListener(View.OnClickListener {
            try {
                startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + packageName)
                    )
                )
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)
                    )
                )
            }
        })
        // Builds a plain-text ACTION_SEND message from the app's short name and its store URL, and
        // wraps it in a chooser so the user picks the share target.
        binding.settingsRecommend.setOnClickListener(View.OnClickListener {
            val intent = Intent()
            intent.action = "android.intent.action.SEND"
            intent.type = "text/plain"
            intent.putExtra(
                "android.intent.extra.TEXT",
                ("Check out "
                        + resources.getString(R.string.short_app_name)
                        + ", the free app for hide you photo,video and files. https://play.google.com/store/apps/details?id="
                        + packageName)
            )
            startActivity(
                Intent.createChooser(
                    intent, "Share " + resources.getString(R.string.short_app_name)
                )
            )
        })
    }

    /**
     * Called on every return to this screen, so a new interstitial is requested after a shown one
     * has cleared mInterstitialAd, subject to the checks in loadInterstitialAd.
     */
    override fun onResume() {
        super.onResume()
        loadInterstitialAd()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Consumes the toolbar home tap so it behaves exactly like the system back action.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the native ad held by this activity and drops the reference so it is not
        // redisplayed.
        if (admobNativeAdView != null) {
            admobNativeAdView?.destroy()
            admobNativeAdView = null
        }
    }

    /**
     * Registers the asset views with the NativeAdView, fills them from the ad and hides missing
     * optional assets. A missing body or call to action becomes INVISIBLE and keeps its layout
     * space, while a missing icon becomes GONE. Finally it swaps the shimmer placeholder for the
     * ad view.
     */
    private fun displayNativeAd(unifiedNativeAd: NativeAd) {
        // Stored so that onDestroy can destroy the ad and a later initCall can show it again
        // without reloading.
        admobNativeAdView = unifiedNativeAd
        binding.adLayoutNativeSmall.admobNativeAdView.callToActionView =
            binding.adLayoutNativeSmall.adCallToAction
        binding.adLayoutNativeSmall.admobNativeAdView.headlineView =
            binding.adLayoutNativeSmall.adHeadline
        binding.adLayoutNativeSmall.admobNativeAdView.bodyView = binding.adLayoutNativeSmall.adBody
        binding.adLayoutNativeSmall.admobNativeAdView.iconView =
            binding.adLayoutNativeSmall.adAppIcon
        binding.adLayoutNativeSmall.adHeadline.text = admobNativeAdView?.headline
        if (admobNativeAdView?.body == null) {
            binding.adLayoutNativeSmall.adBody.visibility = View.INVISIBLE
        } else {
            binding.adLayoutNativeSmall.adBody.visibility = View.VISIBLE
            binding.adLayoutNativeSmall.adBody.text = admobNativeAdView?.body
        }
        if (admobNativeAdView?.callToAction == null) {
            binding.adLayoutNativeSmall.adCallToAction.visibility = View.INVISIBLE
        } else {
            binding.adLayoutNativeSmall.adCallToAction.visibility = View.VISIBLE
            binding.adLayoutNativeSmall.adCallToAction.text = admobNativeAdView?.callToAction
        }
        if (admobNativeAdView?.icon == null) {
            binding.adLayoutNativeSmall.adAppIcon.visibility = View.GONE
        } else {
            // Glide loads the icon's drawable into the image view; the view is made visible right
            // after the load is started.
            Glide.with(applicationContext).load(admobNativeAdView?.icon?.drawable)
                .into(binding.adLayoutNativeSmall.adAppIcon)
            binding.adLayoutNativeSmall.adAppIcon.visibility = View.VISIBLE
        }
        // setNativeAd runs only after every asset view has been registered and filled.
        admobNativeAdView?.let {
            binding.adLayoutNativeSmall.admobNativeAdView.setNativeAd(it)
            binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.GONE
            binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.VISIBLE
            binding.adLayoutNativeSmall.shimmerLayoutNative.stopShimmer()
        }

    }

    /**
     * Switches to the main dispatcher because every branch touches views. A null payload means ads
     * are shown; any non-null payload hides the remove-ads card, its view and the whole native ad
     * container.
     */
    override suspend fun initCall() {
        withContext(Dispatchers.Main) {
            if (this@SettingsActivity::binding.isInitialized) {
                loadInterstitialAd()
                if (Preferences.getPayload(applicationContext) == null) {
                    // Reuses an ad that is already loaded, such as on a repeated initCall, instead
                    // of starting another request.
                    if (admobNativeAdView != null) {
                        displayNativeAd(admobNativeAdView!!)
                    } else {
                        loadNativeAd()
                    }
                } else {
                    binding.removeAdsCard.visibility = View.GONE
                    binding.removeAdsView.visibility = View.GONE
                    binding.adLayoutNativeSmall.root.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Reads the native ad unit id from the stored ad config; a shimmer placeholder runs while the
     * request is pending. Every failure path ends in showQureka: a missing config or id, a load
     * error, or an exception while building the request or displaying the ad.
     */
    private fun loadNativeAd() {
        try {
            val entity = Preferences.getAdJson(applicationContext)

            val adNativeId = entity?.DV_NATIVE_SETTING

            if (adNativeId != null) {
                binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.VISIBLE
                binding.adLayoutNativeSmall.shimmerLayoutNative.startShimmer()
                binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.GONE
                binding.adLayoutNativeSmall.imageQurekaAd.visibility = View.GONE
                val builder = AdLoader.Builder(applicationContext, adNativeId)
                builder.forNativeAd {
                    // An exception while binding the ad's assets falls back to the banner instead
                    // of leaving the shimmer running.
                    try {
                        displayNativeAd(it)
                    } catch (e: Exception) {
                        showQureka()
                    }
                }
                val adLoader = builder.withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        showQureka()
                    }
                }).build()
                adLoader.loadAd(AdRequest.Builder().build())
            } else {
                showQureka()
            }
        } catch (e: Exception) {
            showQureka()
        }
    }

    /**
     * Requests an interstitial only when an id is configured, no payload is stored, the stored
     * earliest-next-ad time has passed, and no ad is held or loading. For example, with the stored
     * time at t+30000 ms, a call at t+10000 does nothing and a call at t+31000 starts a load.
     */
    fun loadInterstitialAd() {
        val entity = Preferences.getAdJson(applicationContext)

        entity?.DV_INTERSTITIAL_SETTING?.let {
            if (Preferences.getPayload(applicationContext) == null &&
                Preferences.getLastAdShownTime(applicationContext) < System.currentTimeMillis() &&
                mInterstitialAd == null && !isInterstitialLoading
            ) {
                // Set before the asynchronous load starts, so repeated calls return early until
                // one of the callbacks clears it.
                isInterstitialLoading = true
                InterstitialAd.load(
                    applicationContext,
                    it,
                    AdRequest.Builder().build(),
                    object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            isInterstitialLoading = false
                            mInterstitialAd = interstitialAd
                            mInterstitialAd?.fullScreenContentCallback =
                                object : FullScreenContentCallback() {
                                    // Clears the shown ad and asks for the next one. Because
                                    // showInterstitialAd stores a time in the future, this request
                                    // is skipped by the time check when the ad is dismissed before
                                    // the cap has elapsed; with a cap of 0 the load goes ahead.
                                    override fun onAdDismissedFullScreenContent() {
                                        mInterstitialAd = null
                                        loadInterstitialAd()
                                    }

                                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    }

                                    override fun onAdShowedFullScreenContent() {
                                        // Cleared as soon as the ad appears so the same ad object
                                        // is never shown twice.
                                        mInterstitialAd = null
                                    }
                                }
                        }

                        override fun onAdFailedToLoad(loadAnError: LoadAdError) {
                            // Clearing the flag lets a later call, such as from onResume, retry
                            // the load.
                            isInterstitialLoading = false
                            mInterstitialAd = null
                        }
                    })
            }
        }
    }

    /**
     * Shows the ad only if one is ready, then stores the earliest time for the next load as now
     * plus the cap in milliseconds. For example, a cap of 60 seconds stores now + 60000.
     */
    private fun showInterstitialAd() {
        mInterstitialAd?.let {
            it.show(this)
            Preferences.setLastAdShownTime(
                applicationContext, System.currentTimeMillis() +
                        (Preferences.getADLoadCapSeconds(applicationContext) * 1000)
            )
        }
    }

    /**
     * Stops and hides the shimmer, hides the native ad view and shows the bundled banner drawable
     * instead.
     */
    private fun showQureka() {
        binding.adLayoutNativeSmall.shimmerLayoutNative.stopShimmer()
        binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.GONE

        binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.GONE
        binding.adLayoutNativeSmall.imageQurekaAd.visibility = View.VISIBLE

        Glide.with(applicationContext).load(R.drawable.qureka_small_banner)
            .into(binding.adLayoutNativeSmall.imageQurekaAd)
        // Opens a fixed URL in a Custom Tab with URL-bar hiding and the page title shown. Any
        // exception from building or launching the tab is only printed.
        binding.adLayoutNativeSmall.imageQurekaAd.setOnClickListener {
            try {
                val intentBuilder = CustomTabsIntent.Builder()
                intentBuilder.setInstantAppsEnabled(true)
                intentBuilder.setUrlBarHidingEnabled(true)
                intentBuilder.setShowTitle(true)
                val customTabsIntent = intentBuilder.build()
                customTabsIntent.launchUrl(this, Uri.parse("https://695.set.qureka.com"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onBackPressed() {

        // The superclass back handling runs first, and showInterstitialAd then uses this activity
        // to present the ad if one is ready.
        super.onBackPressed()
        showInterstitialAd()
    }
}
