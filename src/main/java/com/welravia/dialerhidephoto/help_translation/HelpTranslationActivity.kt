/*
 * Shows a screen inviting users to help translate the app, with an email button and a small ad
 * slot. onCreate builds the toolbar and wires the button to an email intent. initCall switches to
 * the main thread and decides what the ad slot shows. When no payload is stored, it reuses a
 * cached native ad or asks loadNativeAd for a new one. loadNativeAd shows a shimmer placeholder
 * until displayNativeAd fills the slot, or until showQureka replaces it with a static image banner
 * after any failure. The ad held in admobNativeAdView is released in onDestroy.
 */
package com.welravia.dialerhidephoto.help_translation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import com.bumptech.glide.Glide
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.base.BaseActivity
import com.welravia.dialerhidephoto.databinding.ActivityHelpTranslationBinding
import com.welravia.dialerhidephoto.utils.Preferences
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HelpTranslationActivity : BaseActivity() {
    private lateinit var binding: ActivityHelpTranslationBinding
    /**
     * Holds the last ad passed to displayNativeAd, so initCall can show it again without a new
     * request and onDestroy can release it.
     */
    private var admobNativeAdView: NativeAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHelpTranslationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setTitle(R.string.activity_translation)
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        }
        // The "message/rfc822" type narrows the chooser toward email apps, and createChooser
        // always lets the user pick one.
        binding.helpTranslation.setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "message/rfc822"
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("translations@example.com"))
            intent.putExtra(Intent.EXTRA_SUBJECT, "I want to help with translation")
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "Thanks for your help! \n\nPlease tell us which language are you good at translation?"
            )
            startActivity(Intent.createChooser(intent, "Send Email"))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Finishes on the toolbar up arrow but still passes the item to super, so the return value
        // comes from the base class.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    override suspend fun initCall() {
        // All of the ad work touches views, so it runs on the main dispatcher whatever thread
        // initCall is called from.
        withContext(Dispatchers.Main) {
            // Skips everything if onCreate has not yet inflated the binding, since reading the
            // lateinit property would throw.
            if (this@HelpTranslationActivity::binding.isInitialized) {
                // A stored payload hides the whole ad area, so no ad request is made at all.
                if (Preferences.getPayload(applicationContext) == null) {
                    if (admobNativeAdView != null) {
                        displayNativeAd(admobNativeAdView)
                    } else {
                        loadNativeAd()
                    }
                } else {
                    binding.adLayoutNativeSmall.root.visibility = View.GONE
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroying the ad releases its resources, and clearing the field keeps it from being
        // shown again.
        if (admobNativeAdView != null) {
            admobNativeAdView?.destroy()
            admobNativeAdView = null
        }
    }

    private fun loadNativeAd() {
        try {
            val adJson = Preferences.getAdJson(applicationContext)
            // A missing ad JSON or a missing unit id both end up here as null and lead to the
            // fallback banner instead of a request.
            val native_ad_unit_id = adJson?.DV_NATIVE_HELP_TRANSLATION
            if (native_ad_unit_id != null) {
                // The shimmer stays visible until displayNativeAd or showQureka hides it and stops
                // it.
                binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.VISIBLE
                binding.adLayoutNativeSmall.shimmerLayoutNative.startShimmer()
                binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.GONE
                binding.adLayoutNativeSmall.imageQurekaAd.visibility = View.GONE
                val adLoader = AdLoader.Builder(
                    applicationContext,
                    native_ad_unit_id
                )
                    .forNativeAd { unifiedNativeAd: NativeAd ->
                        try {
                            // If binding the ad's assets throws, the fallback banner takes the
                            // slot instead.
                            displayNativeAd(unifiedNativeAd)
                        } catch (e: Exception) {
                            showQureka()
                        }
                    }
                    .withAdListener(object : AdListener() {
                        // A failed load never reaches forNativeAd, so this is the only place that
                        // swaps in the fallback in that case.
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            showQureka()
                        }
                    })
                    .build()
                adLoader.loadAd(AdRequest.Builder().build())
            } else {
                showQureka()
            }
        } catch (e: Exception) {
            // Covers failures while reading preferences or building the loader.
            showQureka()
        }
    }

    /**
     * Puts the slot into its fallback state: no shimmer, no native ad view, only the image banner.
     * Every failure path in loadNativeAd ends here.
     */
    private fun showQureka() {
        binding.adLayoutNativeSmall.shimmerLayoutNative.stopShimmer()
        binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.GONE
        binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.GONE
        binding.adLayoutNativeSmall.imageQurekaAd.visibility = View.VISIBLE
        Glide.with(applicationContext)
            .load(R.drawable.qureka_small_banner)
            .into(binding.adLayoutNativeSmall.imageQurekaAd)
        // Opens the banner target in a Custom Tab. Any exception from building or launching it is
        // only printed, so a tap can do nothing.
        binding.adLayoutNativeSmall.imageQurekaAd.setOnClickListener {
            try {
                val intentBuilder = CustomTabsIntent.Builder()
                intentBuilder.setInstantAppsEnabled(true)
                intentBuilder.setUrlBarHidingEnabled(true)
                intentBuilder.setShowTitle(true)
                val customTabsIntent = intentBuilder.build()
                customTabsIntent.launchUrl(
                    this@HelpTranslationActivity,
                    Uri.parse("https://695.set.qureka.com")
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fills the native ad layout from the ad's assets and then hands the ad to the view.
     */
    private fun displayNativeAd(unifiedNativeAd: NativeAd?) {
        // Stored before use, so a later initCall can show the same ad again.
        admobNativeAdView = unifiedNativeAd
        // The asset views are registered with the ad view before setNativeAd, so it knows which
        // child views show which asset.
        binding.adLayoutNativeSmall.admobNativeAdView.callToActionView =
            binding.adLayoutNativeSmall.adCallToAction
        binding.adLayoutNativeSmall.admobNativeAdView.headlineView =
            binding.adLayoutNativeSmall.adHeadline
        binding.adLayoutNativeSmall.admobNativeAdView.bodyView = binding.adLayoutNativeSmall.adBody
        binding.adLayoutNativeSmall.admobNativeAdView.iconView =
            binding.adLayoutNativeSmall.adAppIcon
        binding.adLayoutNativeSmall.adHeadline.text = admobNativeAdView?.headline
        // A missing body or call to action leaves its view INVISIBLE, which keeps its space. A
        // missing icon below uses GONE, which collapses it.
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
            Glide.with(applicationContext).load(admobNativeAdView?.icon?.drawable)
                .into(
                    binding.adLayoutNativeSmall.adAppIcon
                )
            binding.adLayoutNativeSmall.adAppIcon.visibility = View.VISIBLE
        }
        // Runs only for a non-null ad. With null, the shimmer keeps running and the native view
        // stays hidden.
        admobNativeAdView?.let {
            binding.adLayoutNativeSmall.admobNativeAdView.setNativeAd(it)
            binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.GONE
            binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.VISIBLE
            binding.adLayoutNativeSmall.shimmerLayoutNative.stopShimmer()
        }
    }
}
