/*
 * Runs the help screen, which has four FAQ entries, two email contact actions and an ad area
 * served through Google Mobile Ads. onCreate builds the views. initCall and onResume start ad
 * loading. Clicks on an FAQ entry and back navigation try to show a cached interstitial. When the
 * native ad cannot be loaded or shown, showQureka puts a static banner in its place. State shared
 * across these paths lives in admobNativeAdView, mInterstitialAd and isInterstitialLoading, and in
 * Preferences values (payload, ad JSON, last-shown time, cap seconds) that decide whether any ad
 * work happens.
 */
package com.welravia.dialerhidephoto.help

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import com.bumptech.glide.Glide
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.base.BaseActivity
import com.welravia.dialerhidephoto.databinding.ActivityHelpBinding
import com.welravia.dialerhidephoto.faq.FAQAnswerActivity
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

class HelpActivity : BaseActivity() {

    /**
     * The last native ad handed to displayNativeAd. initCall reuses it instead of loading again,
     * and onDestroy releases it.
     */
    private var admobNativeAdView: NativeAd? = null
    private lateinit var binding: ActivityHelpBinding
    /**
     * Holds an interstitial that is ready to show. It is null when none has loaded yet or after
     * one has been shown or dismissed.
     */
    internal var mInterstitialAd: InterstitialAd? = null

    /**
     * Guards against overlapping loads, since onResume, initCall and the dismiss callback all call
     * loadInterstitialAd.
     */
    private var isInterstitialLoading = false

    /**
     * The asset views are registered on the binding's native ad view before setNativeAd is called.
     * A missing body or call-to-action becomes INVISIBLE, which keeps its layout space, while a
     * missing icon becomes GONE. Any exception thrown here is caught in loadNativeAd's callback,
     * which falls back to showQureka.
     */
    private fun displayNativeAd(unifiedNativeAd: NativeAd?) {
        admobNativeAdView = unifiedNativeAd
        binding.adLayoutNativeSmall.admobNativeAdView!!.callToActionView = binding.adLayoutNativeSmall.adCallToAction
        binding.adLayoutNativeSmall.admobNativeAdView!!.headlineView = binding.adLayoutNativeSmall.adHeadline
        binding.adLayoutNativeSmall.admobNativeAdView!!.bodyView = binding.adLayoutNativeSmall.adBody
        binding.adLayoutNativeSmall.admobNativeAdView!!.iconView = binding.adLayoutNativeSmall.adAppIcon
        (binding.adLayoutNativeSmall.adHeadline).text = admobNativeAdView?.headline
        if (admobNativeAdView?.body == null) {
            binding.adLayoutNativeSmall.adBody.visibility = View.INVISIBLE
        } else {
            binding.adLayoutNativeSmall.adBody.visibility = View.VISIBLE
            (binding.adLayoutNativeSmall.adBody).text = admobNativeAdView?.body
        }
        if (admobNativeAdView?.callToAction == null) {
            binding.adLayoutNativeSmall.adCallToAction.visibility = View.INVISIBLE
        } else {
            binding.adLayoutNativeSmall.adCallToAction.visibility = View.VISIBLE
            (binding.adLayoutNativeSmall.adCallToAction).text = admobNativeAdView?.callToAction
        }
        if (admobNativeAdView?.icon == null) {
            binding.adLayoutNativeSmall.adAppIcon.visibility = View.GONE
        } else {
            Glide.with(applicationContext).load(admobNativeAdView?.icon?.drawable).into(binding.adLayoutNativeSmall.adAppIcon)
            binding.adLayoutNativeSmall.adAppIcon.visibility = View.VISIBLE
        }
        // The shimmer placeholder is swapped for the real ad view only when an ad object is
        // present.
        admobNativeAdView?.let {
            binding.adLayoutNativeSmall.admobNativeAdView!!.setNativeAd(it)
            binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.GONE
            binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.VISIBLE
            binding.adLayoutNativeSmall.shimmerLayoutNative.stopShimmer()
        }

    }

    /**
     * A load starts only when all of these hold: the ad JSON has an interstitial unit, there is no
     * payload, the cooldown deadline has passed, no ad is cached and no load is in flight. For
     * example, with a cap of 30 seconds, showing an ad at time T stores T+30000, so calls before
     * then do nothing.
     */
    internal fun loadInterstitialAd() {
        val adJson = Preferences.getAdJson(applicationContext)
        adJson?.let {
            it.DV_INTERSTITIAL_HELP?.let {
                if (Preferences.getPayload(applicationContext) == null &&
                    Preferences.getLastAdShownTime(applicationContext) < System.currentTimeMillis() &&
                    mInterstitialAd == null && !isInterstitialLoading
                ) {
                    isInterstitialLoading = true
                    val adRequest = AdRequest.Builder().build()
                    InterstitialAd.load(applicationContext, it, adRequest, object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            isInterstitialLoading = false
                            mInterstitialAd = interstitialAd
                            mInterstitialAd?.let {
                                mInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                                    // A dismissed ad cannot be reused, so the field is cleared and
                                    // the next ad is preloaded straight away.
                                    override fun onAdDismissedFullScreenContent() {
                                        mInterstitialAd = null
                                        loadInterstitialAd()
                                    }

                                    // The field is left as it is, so a later showInterstitialAd
                                    // call will try the same ad again.
                                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    }

                                    // Clearing the field here stops a second show call from
                                    // reusing the ad while it is on screen.
                                    override fun onAdShowedFullScreenContent() {
                                        mInterstitialAd = null
                                    }
                                }
                            }

                        }

                        // Resetting the flag lets the next onResume or initCall retry the load.
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            isInterstitialLoading = false
                            mInterstitialAd = null

                        }
                    })
                }
            }
        }
    }

    /**
     * A shimmer placeholder is shown while the request runs. A missing unit id, a load failure, a
     * display exception or any other exception all end in showQureka.
     */
    private fun loadNativeAd() {
        try {
            val adJson = Preferences.getAdJson(applicationContext)
            val dvNativeHelp = adJson?.DV_NATIVE_HELP
            if (dvNativeHelp != null) {
                binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.VISIBLE
                binding.adLayoutNativeSmall.shimmerLayoutNative.startShimmer()
                binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.GONE
                binding.adLayoutNativeSmall.imageQurekaAd.visibility = View.GONE

                val adLoader = AdLoader.Builder(applicationContext, dvNativeHelp)
                    .forNativeAd { unifiedNativeAd ->
                        try {
                            displayNativeAd(unifiedNativeAd)
                        } catch (e: Exception) {
                            showQureka()
                        }
                    }
                    .withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            showQureka()
                        }


                    })
                    .build()
                val adRequest = AdRequest.Builder().build()
                adLoader.loadAd(adRequest)

            } else {
                showQureka()
            }
        } catch (e: Exception) {
            showQureka()
        }
    }

    /**
     * Nothing happens when no interstitial is cached. After a show, the last-shown time is set to
     * a future deadline of now + cap seconds × 1000, which loadInterstitialAd compares against the
     * current time.
     */
    private fun showInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd?.show(this@HelpActivity)
            com.welravia.dialerhidephoto.utils.Preferences.setLastAdShownTime(applicationContext, System.currentTimeMillis() + (com.welravia.dialerhidephoto.utils.Preferences.getADLoadCapSeconds(applicationContext) * 1000))
        }
    }

    /**
     * The normal back handling runs first, and then the cached interstitial, if any, is shown.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        showInterstitialAd()
    }

    /**
     * Used as the fallback for the native ad slot: it stops and hides the shimmer, hides the
     * native view and shows a bundled drawable. Tapping the drawable opens the URL built from
     * appPackageName in a Custom Tab. Any failure there is only printed.
     */
    private fun showQureka() {
        binding.adLayoutNativeSmall.shimmerLayoutNative.stopShimmer()
        binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.GONE
        binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.GONE
        binding.adLayoutNativeSmall.imageQurekaAd.visibility = View.VISIBLE
        Glide.with(applicationContext).load(R.drawable.qureka_small_banner).into(binding.adLayoutNativeSmall.imageQurekaAd)
        binding.adLayoutNativeSmall.imageQurekaAd.setOnClickListener {
            try {
                val appPackageName = "695.set.qureka.com"
                val builder = CustomTabsIntent.Builder()
                builder.setInstantAppsEnabled(true)
                builder.setUrlBarHidingEnabled(true)
                builder.setShowTitle(true)
                val customTabsIntent = builder.build()
                customTabsIntent.launchUrl(this, Uri.parse("https://$appPackageName"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The work runs on the main dispatcher because it touches views. It is skipped if onCreate has
     * not yet assigned binding.
     */
    override suspend fun initCall() {
        withContext(Dispatchers.Main) {
            if (!this@HelpActivity::binding.isInitialized) {
                return@withContext
            }

            loadInterstitialAd()
            // A non-null payload hides the whole ad block, which matches the payload check in
            // loadInterstitialAd.
            if (com.welravia.dialerhidephoto.utils.Preferences.getPayload(applicationContext) == null) {
                admobNativeAdView?.let {
                    displayNativeAd(it)
                } ?: run {
                    loadNativeAd()
                }
            } else {
                binding.adLayoutNativeSmall.root.visibility = View.GONE
            }
        }
    }


    /**
     * Each FAQ row passes its index (0 to 3) to FAQAnswerActivity as "FaqPos", then tries to show
     * an interstitial.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setTitle(R.string.activity_help)
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        }

        binding.faq1.setOnClickListener {
            val intent = Intent(applicationContext, FAQAnswerActivity::class.java)
            intent.putExtra("FaqPos", 0)
            startActivity(intent)
            showInterstitialAd()
        }

        binding.faq2.setOnClickListener {
            val intent = Intent(applicationContext, FAQAnswerActivity::class.java)
            intent.putExtra("FaqPos", 1)
            startActivity(intent)
            showInterstitialAd()
        }

        binding.faq3.setOnClickListener {
            val intent = Intent(applicationContext, FAQAnswerActivity::class.java)
            intent.putExtra("FaqPos", 2)
            startActivity(intent)
            showInterstitialAd()
        }

        binding.faq4.setOnClickListener {
            val intent = Intent(applicationContext, FAQAnswerActivity::class.java)
            intent.putExtra("FaqPos", 3)
            startActivity(intent)
            showInterstitialAd()
        }

        binding.contactSupport.setOnClickListener {
            // If the package lookup fails, versionName stays null, and the subject and body then
            // contain the text "null".
            var versionName: String? = null
            val manager = applicationContext.packageManager
            try {
                val info = manager.getPackageInfo(packageName, 0)
                versionName = info?.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.type = "message/rfc822"
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@helpdesk.example"))
            // With a short app name of "App" and version "2.1", this gives the subject "App Help
            // 2.1".
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.short_app_name) + " Help " + versionName)
            // The body pre-fills the app version, the deviceName value and the SDK integer, so
            // support messages carry device details.
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Application Version : $versionName\nDevice : $deviceName\nSystemVersion : ${Build.VERSION.SDK_INT}\n\nHow can we help you?\n\n")
            startActivity(Intent.createChooser(emailIntent, "Send Email"))
        }

        // Builds the same kind of email chooser as the support button, but with a fixed feedback
        // subject and body and no version lookup.
        binding.contactFeedback.setOnClickListener {
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.type = "message/rfc822"
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@helpdesk.example"))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.short_app_name) + " " + resources.getString(R.string.settings_contact_feedback))
            emailIntent.putExtra(Intent.EXTRA_TEXT, "We appreciate your feedback and suggestions")
            startActivity(Intent.createChooser(emailIntent, "Send Email"))
        }
    }

    /**
     * Releases the native ad's resources and drops the reference so it is not reused.
     */
    override fun onDestroy() {
        super.onDestroy()
        admobNativeAdView?.destroy()
        admobNativeAdView = null
    }

    /**
     * The toolbar's up arrow is routed through onBackPressed, so it also triggers the
     * interstitial.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each return to this screen, for example from FAQAnswerActivity, tries to load a new
     * interstitial if none is cached and the cooldown has passed.
     */
    override fun onResume() {
        super.onResume()
        loadInterstitialAd()
    }

    companion object {
        /**
         * When the model already begins with the manufacturer (a case-sensitive check), only the
         * model is used. For example, "HTC" and "HTC One" give "HTC One", while "Google" and
         * "Pixel 7" give "Google Pixel 7".
         */
        val deviceName: String
            get() {
                val manufacturer = Build.MANUFACTURER
                val model = Build.MODEL
                return if (model.startsWith(manufacturer)) {
                    capitalize(model)
                } else {
                    capitalize(manufacturer) + " " + model
                }
            }

        /**
         * Uppercases the first letter of each whitespace-separated word and leaves other
         * characters unchanged, so "lge phone" becomes "Lge Phone". capitalizeNext stays true
         * through non-letters, so "1abc" becomes "1Abc". An empty string is returned as it is.
         */
        private fun capitalize(str: String): String {
            if (TextUtils.isEmpty(str)) {
                return str
            }
            val arr = str.toCharArray()
            var capitalizeNext = true

            val phrase = StringBuilder()
            for (c in arr) {
                if (capitalizeNext && Character.isLetter(c)) {
                    phrase.append(Character.toUpperCase(c))
                    capitalizeNext = false
                    continue
                } else if (Character.isWhitespace(c)) {
                    capitalizeNext = true
                }
                phrase.append(c)
            }

            return phrase.toString()
        }
    }
}
