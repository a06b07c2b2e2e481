/*
 * Hosts the lock-screen preference screens and a small native ad slot below them. onCreate
 * inflates the binding, sets up the toolbar and places the root LockScreenSettings fragment.
 * Nested preference screens come back through onPreferenceStartScreen and are pushed as new
 * fragments. initCall runs on the main dispatcher and hides the ad slot when a payload is stored;
 * otherwise it reuses the cached NativeAd or loads a new one. A load ends in the filled ad view,
 * or in the showQureka banner when the unit id is missing or any step fails, and onDestroy
 * releases the cached ad.
 */
package com.welravia.dialerhidephoto.lockscreen_setting

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import com.bumptech.glide.Glide
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.base.BaseActivity
import com.welravia.dialerhidephoto.databinding.ActivityLockscreenSettingsBinding
import com.welravia.dialerhidephoto.lockscreen_setting.preference.LockScreenSettings
import com.welravia.dialerhidephoto.utils.Preferences
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LockScreenSettingsActivity : BaseActivity(), PreferenceFragmentCompat.OnPreferenceStartScreenCallback {
    private lateinit var binding: ActivityLockscreenSettingsBinding
    /**
     * Holds the last loaded native ad so initCall can show it again without a new request. It is
     * destroyed and cleared in onDestroy.
     */
    private var admobNativeAdView: NativeAd? = null


    override suspend fun initCall() {
        withContext(Dispatchers.Main) {
            // Guards calls that arrive before onCreate has assigned binding; in that case initCall
            // does nothing.
            if (::binding.isInitialized) {
                // A non-null payload turns the ad slot off entirely instead of loading anything.
                if (Preferences.getPayload(applicationContext) == null) {
                    if (admobNativeAdView != null) {
                        displayNativeAd(admobNativeAdView!!)
                    } else {
                        loadNativeAd()
                    }
                } else binding.adLayoutNativeSmall.root.visibility = View.GONE
            }

        }
    }

    /**
     * Caches the ad, maps the ad view's asset slots to layout children, then fills each child from
     * the ad. Only then does it attach the ad and swap the shimmer for the ad view. The asset
     * views are registered before setNativeAd so the SDK knows which views belong to the ad.
     */
    private fun displayNativeAd(unifiedNativeAd: NativeAd) {
        admobNativeAdView = unifiedNativeAd
        binding.adLayoutNativeSmall.admobNativeAdView.callToActionView = binding.adLayoutNativeSmall.adCallToAction
        binding.adLayoutNativeSmall.admobNativeAdView.headlineView = binding.adLayoutNativeSmall.adHeadline
        binding.adLayoutNativeSmall.admobNativeAdView.bodyView = binding.adLayoutNativeSmall.adBody
        binding.adLayoutNativeSmall.admobNativeAdView.iconView = binding.adLayoutNativeSmall.adAppIcon
        binding.adLayoutNativeSmall.adHeadline.text = admobNativeAdView?.headline
        // A missing body becomes INVISIBLE, so its space stays reserved, while a missing icon
        // below uses GONE and frees its space.
        if (admobNativeAdView?.body == null) binding.adLayoutNativeSmall.adBody.visibility =
            View.INVISIBLE else {
            binding.adLayoutNativeSmall.adBody.visibility = View.VISIBLE
            binding.adLayoutNativeSmall.adBody.text = admobNativeAdView?.body
        }
        if (admobNativeAdView?.callToAction == null) binding.adLayoutNativeSmall.adCallToAction.visibility =
            View.INVISIBLE else {
            binding.adLayoutNativeSmall.adCallToAction.visibility = View.VISIBLE
            binding.adLayoutNativeSmall.adCallToAction.text = admobNativeAdView?.callToAction
        }
        if (admobNativeAdView?.icon == null) binding.adLayoutNativeSmall.adAppIcon.visibility =
            View.GONE else {
            Glide.with(applicationContext).load(admobNativeAdView?.icon?.drawable)
                .into(binding.adLayoutNativeSmall.adAppIcon)
            binding.adLayoutNativeSmall.adAppIcon.visibility = View.VISIBLE
        }
        // Copying to a local allows a smart cast, which the mutable property itself does not
        // permit.
        val nativeAd = admobNativeAdView
        if (nativeAd != null) {
            binding.adLayoutNativeSmall.admobNativeAdView.setNativeAd(nativeAd)
            binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.GONE
            binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.VISIBLE
            binding.adLayoutNativeSmall.shimmerLayoutNative.stopShimmer()
        }
    }

    /**
     * Requests a native ad using the unit id from the stored ad config. Every failure path falls
     * back to showQureka: no config or id, an exception while building the request, a load error,
     * or an exception inside displayNativeAd.
     */
    private fun loadNativeAd() {
        try {
            val adUnitId: String? = Preferences.getAdJson(applicationContext)?.DV_NATIVE_LOCKSCREEN_SETTING
            if (adUnitId != null) {
                // While the request is pending, the shimmer placeholder is shown and both the ad
                // view and the fallback banner are hidden.
                binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.VISIBLE
                binding.adLayoutNativeSmall.shimmerLayoutNative.startShimmer()
                binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.GONE
                binding.adLayoutNativeSmall.imageQurekaAd.visibility = View.GONE

                val adLoader = AdLoader.Builder(applicationContext, adUnitId)
                    .forNativeAd { nativeAd ->
                        try {
                            displayNativeAd(nativeAd)
                        } catch (e: Exception) {
                            showQureka()
                        }
                    }
                    .withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            showQureka()
                        }
                    })
                    .build()
                adLoader.loadAd(AdRequest.Builder().build())
            } else {
                showQureka()
            }
        } catch (e: Exception) {
            showQureka()
        }
    }

    /**
     * Stops the shimmer, hides the native ad view and shows a bundled banner image in its place.
     * Tapping the banner opens a fixed address in a Custom Tab, and any exception from the launch
     * is printed rather than thrown.
     */
    private fun showQureka() {
        binding.adLayoutNativeSmall.shimmerLayoutNative.stopShimmer()
        binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.GONE
        binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.GONE
        binding.adLayoutNativeSmall.imageQurekaAd.visibility = View.VISIBLE
        Glide.with(applicationContext).load(R.drawable.qureka_small_banner)
            .into(binding.adLayoutNativeSmall.imageQurekaAd)

        binding.adLayoutNativeSmall.imageQurekaAd.setOnClickListener {
            // Create custom tabs intent
            try {
                val builder = CustomTabsIntent.Builder()
                // Allows an instant app to handle the link and lets the URL bar hide on scroll,
                // while the page title is still shown.
                builder.setInstantAppsEnabled(true)
                builder.setUrlBarHidingEnabled(true)
                builder.setShowTitle(true)
                val customTabsIntent = builder.build()
                customTabsIntent.launchUrl(this, Uri.parse("https://695.set.qureka.com"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLockscreenSettingsBinding.inflate(
            layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setTitle(R.string.activity_lockscreen_settings)
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        }
        // Runs only on a fresh start, because after a restore the fragment manager recreates the
        // fragment itself and adding it again would duplicate it. The tag lets an existing
        // instance be reused.
        if (savedInstanceState == null && !isDestroyed) {
            var topFragment = supportFragmentManager.findFragmentByTag("my_lockscreen_preference_fragment")
            if (topFragment == null) {
                topFragment = LockScreenSettings()
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, topFragment, "my_lockscreen_preference_fragment")
                .commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad's resources, and nulling the field keeps initCall from reusing a
        // destroyed ad.
        admobNativeAdView?.destroy()
        admobNativeAdView = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home/up button finishes the activity rather than navigating up. The method returns
        // true for that id and defers to super for all others.
        when (item.itemId) {
            android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Called when a nested PreferenceScreen is tapped. The new LockScreenSettings gets the
     * PREFERENCE_ROOT argument set to the screen's key, so it shows only that sub-tree. The same
     * key serves as the fragment tag and the back-stack name, so Back returns to the parent
     * screen.
     */
    @SuppressLint("CommitTransaction")
    override fun onPreferenceStartScreen(caller: PreferenceFragmentCompat,
        pref: PreferenceScreen): Boolean {
        if (!isDestroyed) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, LockScreenSettings().apply {
                    arguments = Bundle().apply {
                        putString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT",
                            pref.key)
                    }
                }, pref.key)
                .addToBackStack(pref.key)
                .commit()
        }
        // Returning true reports the navigation as handled, even when the activity is destroyed
        // and no transaction was committed.
        return true
    }
}
