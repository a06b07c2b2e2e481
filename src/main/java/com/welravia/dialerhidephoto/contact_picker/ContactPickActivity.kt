/*
 * Hosts a contact list fragment with a small native ad slot below it. onCreate puts the fragment
 * in place and then, unless a stored payload exists, calls loadNativeAd, which shows a shimmer
 * placeholder while AdLoader fetches an ad. On success, displayNativeAd binds the ad's texts and
 * icon to the views. If the ad unit ID is missing or anything fails, showQureka puts a static
 * clickable banner in its place. The loaded NativeAd is kept in a field and destroyed in
 * onDestroy.
 */
package com.welravia.dialerhidephoto.contact_picker

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import com.bumptech.glide.Glide
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.databinding.ActivityContactPickBinding
import com.welravia.dialerhidephoto.dialer.fragments.contacts.ContactsFragment
import com.welravia.dialerhidephoto.utils.Preferences
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

class ContactPickActivity : AppCompatActivity() {

    /**
     * Holds the last ad passed to displayNativeAd, so that onDestroy can release it.
     */
    private var admobNativeAdView: NativeAd? = null

    private lateinit var binding: ActivityContactPickBinding

    private fun displayNativeAd(unifiedNativeAd: NativeAd) {
        admobNativeAdView = unifiedNativeAd
        // Registering these child views on the ad view lets the SDK tie clicks and impressions on
        // them to the ad.
        binding.adLayoutNativeSmall.admobNativeAdView.callToActionView = binding.adLayoutNativeSmall.adCallToAction
        binding.adLayoutNativeSmall.admobNativeAdView.headlineView = binding.adLayoutNativeSmall.adHeadline
        binding.adLayoutNativeSmall.admobNativeAdView.bodyView = binding.adLayoutNativeSmall.adBody
        binding.adLayoutNativeSmall.admobNativeAdView.iconView = binding.adLayoutNativeSmall.adAppIcon

        (binding.adLayoutNativeSmall.adHeadline).text = admobNativeAdView?.headline

        // A missing body or call to action is made INVISIBLE, which keeps its space in the layout;
        // a missing icon below is made GONE, which collapses it.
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
            // Glide loads the ad icon's drawable into the image view.
            Glide.with(applicationContext).load(admobNativeAdView?.icon?.drawable).into(binding.adLayoutNativeSmall.adAppIcon)
            binding.adLayoutNativeSmall.adAppIcon.visibility = View.VISIBLE
        }

        // setNativeAd comes after the views are registered and filled; only then is the shimmer
        // placeholder hidden and the ad shown.
        admobNativeAdView?.let {
            binding.adLayoutNativeSmall.admobNativeAdView.setNativeAd(it)
            binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.GONE
            binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.VISIBLE
            binding.adLayoutNativeSmall.shimmerLayoutNative.stopShimmer()
        }
    }

    private fun loadNativeAd() {
        try
        {
            // If there is no ad JSON, or it has no contact-pick ad unit ID, the let block is
            // skipped and the run block shows the fallback banner instead.
            Preferences.getAdJson(applicationContext)?.DV_NATIVE_CONTACT_PICK?.let { dvAdId ->
                binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.VISIBLE
                // The shimmer runs, and the ad view and fallback image stay hidden, until the load
                // either succeeds or fails.
                binding.adLayoutNativeSmall.shimmerLayoutNative.startShimmer()
                binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.GONE
                binding.adLayoutNativeSmall.imageQurekaAd.visibility = View.GONE

                val adLoaderBuilder: AdLoader.Builder = AdLoader.Builder(applicationContext, dvAdId)
                adLoaderBuilder.forNativeAd { unifiedNativeAd: NativeAd ->
                    try {
                        // An error while binding the ad falls back to the banner, so the shimmer
                        // is not left running.
                        displayNativeAd(unifiedNativeAd)
                    } catch (e: Exception) {
                        showQureka()
                    }
                }
                val adLoader: AdLoader = adLoaderBuilder.withAdListener(
                    object : AdListener() {
                        // A load error such as no fill ends in the same fallback.
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            showQureka()
                        }
                    }).build()
                adLoader.loadAd(AdRequest.Builder().build())

            } ?: kotlin.run {
                showQureka()
            }
        } catch (e: Exception) {
            // An exception while reading preferences or building the loader also ends in the
            // fallback.
            showQureka()
        }
    }

    // Fallback banner shown when no native ad is available
    private fun showQureka() {
        // The shimmer is stopped and hidden and the ad view is hidden, so only the banner image
        // stays visible.
        binding.adLayoutNativeSmall.shimmerLayoutNative.stopShimmer()
        binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.GONE
        binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.GONE
        binding.adLayoutNativeSmall.imageQurekaAd.visibility = View.VISIBLE
        Glide.with(applicationContext).load(R.drawable.qureka_small_banner)
            .into(binding.adLayoutNativeSmall.imageQurekaAd)
        // A tap opens a fixed URL in a Custom Tab, with the title shown and URL bar hiding turned
        // on; a launch error is only printed.
        binding.adLayoutNativeSmall.imageQurekaAd.setOnClickListener {
            try {
                val builder = CustomTabsIntent.Builder()
                builder.setInstantAppsEnabled(true)
                builder.setUrlBarHidingEnabled(true)
                builder.setShowTitle(true)
                val customTabsIntent = builder.build()
                customTabsIntent.launchUrl(this, Uri.parse("https://695.set.qureka.com"))
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactPickBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Skips the fragment transaction when the activity is already destroyed.
        if (!isDestroyed) {
            supportFragmentManager.beginTransaction().replace(
                binding.containerLayout.id,
                ContactsFragment.newInstance(true)
            ).commit()
        }
        // With no stored payload the ad slot is filled; with one, the whole ad layout is hidden
        // and no ad is requested.
        if (Preferences.getPayload(applicationContext) == null) {
            if (admobNativeAdView != null) {
                admobNativeAdView?.let { displayNativeAd(it) }
            } else {
                loadNativeAd()
            }
        } else {
            binding.adLayoutNativeSmall.root.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the native ad and clears the field, so the ad's resources are released together
        // with the activity.
        admobNativeAdView?.let {
            it.destroy()
            admobNativeAdView = null
        }
    }
}
