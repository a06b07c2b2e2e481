/*
 * Builds the about screen, which shows the app version and has buttons to rate the app in the
 * store, send a feedback email with device details, and share a store link. It also has one native
 * ad slot. onCreate inflates the binding and wires the buttons. initCall overrides the base
 * class's suspend hook; it checks that the binding exists, reads preferences, and only then calls
 * showNativeAd. showNativeAd shows a shimmer placeholder, loads a single native ad and fills its
 * asset views; if anything fails, it swaps in a static banner image that opens a web page in a
 * custom tab. The loaded ad is kept in a field so that a later ad or onDestroy can destroy it.
 */
package com.welravia.dialerhidephoto.about

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.base.BaseActivity
import com.welravia.dialerhidephoto.databinding.ActivityAboutBinding
import com.welravia.dialerhidephoto.databinding.LayoutAdNativeBinding
import com.welravia.dialerhidephoto.utils.Preferences
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import androidx.browser.customtabs.CustomTabsIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AboutActivity : BaseActivity() {


    /**
     * Set in onCreate; initCall reads it only after checking isInitialized, because that hook may
     * run when no layout exists.
     */
    private lateinit var binding: ActivityAboutBinding

    /**
     * Holds the requested orientation captured in onCreate, which onDestroy writes back, falling
     * back to 0 if it is null.
     */
    private var originalScreenOrientationFlag: Int? = 0

    /**
     * The native ad currently bound to the ad view, owned by this activity; it is destroyed before
     * a newer ad replaces it and again in onDestroy.
     */
    private var admobNativeAdView: NativeAd? = null


    /**
     * Upper-cases the first letter of each whitespace-separated word and leaves all other
     * characters as they are, so "samsung galaxy" becomes "Samsung Galaxy" and "sM-x" becomes
     * "SM-x"; empty input is returned unchanged.
     */
    private fun capitalize(str: String): String {
        if (TextUtils.isEmpty(str)) {
            return str
        }
        val arr = str.toCharArray()
        var capitalizeNext = true

        val phrase = StringBuilder()
        for (c in arr) {
            // The flag is cleared only when a letter is actually upper-cased, so leading
            // non-letters keep it set: "1st gen" becomes "1St Gen".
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

    /**
     * Builds the device label used in the feedback email body from the build's manufacturer and
     * model strings.
     */
    private fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL

        // The prefix test is case-sensitive, so manufacturer "Google" with model "Pixel 7" gives
        // "Google Pixel 7", while model "Google Pixel 7" is only capitalized and not prefixed
        // again.
        return if (model.startsWith(manufacturer)) {
            capitalize(model)
        } else {
            capitalize(manufacturer) + " " + model
        }
    }


    /**
     * Loads one native ad for adUnitId into adLayoutNative. The shimmer stays visible until either
     * the ad view or the fallback banner replaces it. All three failure paths (binding error, load
     * failure, setup exception) leave the same end state.
     */
    private fun showNativeAd(
        context: Context,
        adLayoutNative: LayoutAdNativeBinding,
        adUnitId: String
    ) {
        try {
            adLayoutNative.shimmerLayoutNative.visibility = View.VISIBLE
            adLayoutNative.shimmerLayoutNative.startShimmer()
            adLayoutNative.admobNativeAdView.visibility = View.GONE

            val builder = AdLoader.Builder(context, adUnitId)
            // Runs when an ad has loaded; every asset view is registered with the ad view before
            // any text or image is set.
            builder.forNativeAd { unifiedNativeAd ->

                try {

                    // You must call destroy on old ads when you are done with them,
                    // otherwise you will have a memory leak.
                    admobNativeAdView?.destroy()

                    // Stored in the field so that onDestroy and the next load can release it.
                    admobNativeAdView = unifiedNativeAd

                    // Set the ad asset views.
                    adLayoutNative.admobNativeAdView.callToActionView = adLayoutNative.adCallToAction
                    adLayoutNative.admobNativeAdView.headlineView = adLayoutNative.adHeadline
                    adLayoutNative.admobNativeAdView.bodyView = adLayoutNative.adBody

                    adLayoutNative.admobNativeAdView.iconView = adLayoutNative.adAppIcon
                    adLayoutNative.admobNativeAdView.priceView = adLayoutNative.adPrice
                    adLayoutNative.admobNativeAdView.storeView = adLayoutNative.adStore
                    adLayoutNative.admobNativeAdView.starRatingView = adLayoutNative.adStars
                    adLayoutNative.admobNativeAdView.advertiserView = adLayoutNative.adAdvertiser
                    adLayoutNative.admobNativeAdView.mediaView = adLayoutNative.adMedia


                    // The headline is guaranteed to be in every UnifiedNativeAd.
                    (adLayoutNative.adHeadline).text = admobNativeAdView?.headline

                    // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
                    // check before trying to display them.
                    if (admobNativeAdView?.body == null) {
                        // Missing optional assets use INVISIBLE, so the view keeps its space and
                        // the layout does not shift.
                        adLayoutNative.adBody.visibility = View.INVISIBLE
                    } else {
                        adLayoutNative.adBody.visibility = View.VISIBLE
                        (adLayoutNative.adBody).text = admobNativeAdView?.body
                    }

                    if (admobNativeAdView?.callToAction == null) {
                        adLayoutNative.adCallToAction.visibility = View.INVISIBLE
                    } else {
                        adLayoutNative.adCallToAction.visibility = View.VISIBLE
                        adLayoutNative.adCallToAction.text = admobNativeAdView?.callToAction
                    }
                    if (admobNativeAdView?.icon == null) {
                        // The icon uses GONE instead, so a missing icon collapses its space; when
                        // present, its drawable is handed to Glide for display.
                        adLayoutNative.adAppIcon.visibility = View.GONE
                    } else {
                        Glide.with(context).load(
                            admobNativeAdView?.icon?.drawable
                        ).into(adLayoutNative.adAppIcon)
                        adLayoutNative.adAppIcon.visibility = View.VISIBLE
                    }

                    if (admobNativeAdView?.price == null) {
                        adLayoutNative.adPrice.visibility = View.INVISIBLE
                    } else {
                        adLayoutNative.adPrice.visibility = View.VISIBLE
                        (adLayoutNative.adPrice).text = admobNativeAdView?.price
                    }
                    if (admobNativeAdView?.store == null) {
                        adLayoutNative.adStore.visibility = View.INVISIBLE
                    } else {
                        adLayoutNative.adStore.visibility = View.VISIBLE
                        (adLayoutNative.adStore).text = admobNativeAdView?.store
                    }
                    // A rating that is present but NaN is treated the same as a missing one, so
                    // the bar never shows an undefined value.
                    if (admobNativeAdView?.starRating == null || admobNativeAdView?.starRating!!.isNaN()) {
                        adLayoutNative.adStars.visibility = View.INVISIBLE
                    } else {
                        adLayoutNative.adStars.rating =
                            admobNativeAdView?.starRating?.toFloat() ?: 5.0f
                        adLayoutNative.adStars.visibility = View.VISIBLE
                    }
                    if (admobNativeAdView?.advertiser == null) {
                        adLayoutNative.adAdvertiser.visibility = View.INVISIBLE
                    } else {
                        (adLayoutNative.adAdvertiser).text = admobNativeAdView?.advertiser
                        adLayoutNative.adAdvertiser.visibility = View.VISIBLE
                    }
                    // setNativeAd attaches the ad to the view; only after that is the shimmer
                    // stopped and hidden and the filled ad view shown.
                    admobNativeAdView?.let {
                        adLayoutNative.admobNativeAdView.setNativeAd(it)
                        adLayoutNative.shimmerLayoutNative.visibility = View.GONE
                        adLayoutNative.admobNativeAdView.visibility = View.VISIBLE
                        adLayoutNative.shimmerLayoutNative.stopShimmer()
                    }
                } catch (e: Exception) {
                    // If binding the loaded ad throws, the ad view stays hidden and the static
                    // banner image is shown in its place.
                    adLayoutNative.shimmerLayoutNative.stopShimmer()
                    adLayoutNative.shimmerLayoutNative.visibility = View.GONE
                    adLayoutNative.admobNativeAdView.visibility = View.GONE
                    adLayoutNative.imageQurekaAd.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(R.drawable.qureka_big_banner)
                        .into(adLayoutNative.imageQurekaAd)


                    // Tapping the fallback banner opens a fixed web address in a custom tab that
                    // hides its URL bar on scroll and shows the page title.
                    adLayoutNative.imageQurekaAd.setOnClickListener { view ->
                        try {
                            val customTabsIntent =
                                CustomTabsIntent.Builder().apply {
                                    setInstantAppsEnabled(true)
                                    setUrlBarHidingEnabled(true)
                                    setShowTitle(true)
                                }.build()


                            customTabsIntent.launchUrl(
                                context,
                                Uri.parse("https://892.win.qureka.com")
                            )

                        } catch (e: Exception) {
                        }
                    }

                }
            }

            // Video ads begin muted.
            val videoOptions = VideoOptions.Builder()
                .setStartMuted(true)
                .build()
            val adOptions =
                com.google.android.gms.ads.nativead.NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build()

            builder.withNativeAdOptions(adOptions)

            val adLoader = builder.withAdListener(object : AdListener() {
                // A failed load ends in the same fallback banner as a binding error, so the
                // shimmer never keeps running.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    adLayoutNative.shimmerLayoutNative.stopShimmer()
                    adLayoutNative.shimmerLayoutNative.visibility = View.GONE
                    adLayoutNative.admobNativeAdView.visibility = View.GONE
                    adLayoutNative.imageQurekaAd.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(R.drawable.qureka_big_banner)
                        .into(adLayoutNative.imageQurekaAd)


                    adLayoutNative.imageQurekaAd.setOnClickListener { view ->
                        try {
                            val customTabsIntent =
                                CustomTabsIntent.Builder().apply {
                                    setInstantAppsEnabled(true)
                                    setUrlBarHidingEnabled(true)
                                    setShowTitle(true)
                                }.build()

                            customTabsIntent.launchUrl(
                                this@AboutActivity,
                                Uri.parse("https://892.win.qureka.com")
                            )

                        } catch (e: Exception) {
                        }
                    }
                }
            }).build()
            // Sends the request; the result arrives later in either the forNativeAd callback or
            // onAdFailedToLoad.
            adLoader.loadAd(AdRequest.Builder().build())
        } catch (e: Exception) {
            // Catches failures while building the loader or sending the request, before any
            // callback could run, and shows the same fallback.
            adLayoutNative.shimmerLayoutNative.stopShimmer()
            adLayoutNative.shimmerLayoutNative.visibility = View.GONE
            adLayoutNative.admobNativeAdView.visibility = View.GONE
            adLayoutNative.imageQurekaAd.visibility = View.VISIBLE
            Glide.with(context)
                .load(R.drawable.qureka_big_banner)
                .into(adLayoutNative.imageQurekaAd)


            adLayoutNative.imageQurekaAd.setOnClickListener { view ->
                try {
                    val customTabsIntent =
                        CustomTabsIntent.Builder().apply {
                            setInstantAppsEnabled(true)
                            setUrlBarHidingEnabled(true)
                            setShowTitle(true)
                        }.build()


                    customTabsIntent.launchUrl(context, Uri.parse("https://892.win.qureka.com"))

                } catch (e: Exception) {
                }
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the layout is set, so onDestroy can restore this value.
        originalScreenOrientationFlag = requestedOrientation
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The toolbar gets a back arrow; taps on it reach onOptionsItemSelected as
        // android.R.id.home.
        if (supportActionBar != null) {
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.title = getString(R.string.about_us)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        }

        // The version string fills the placeholder in the app_version resource.
        binding.textAppVersion.text =
            String.format(getString(R.string.app_version), "4.2.6")

        binding.btnRateNow.setOnClickListener { view ->
            try {
                // The store app's market URI is tried first; if no activity can handle it, the web
                // store page for the same package opens instead.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "market://details?id=${applicationContext?.packageName}".toUri()
                    )
                )
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "http://play.google.com/store/apps/details?id=${applicationContext?.packageName}".toUri()
                    )
                )
            }
        }
        binding.btnFeedback.setOnClickListener { view ->
            val intent = Intent(Intent.ACTION_SEND)
            // The message/rfc822 type limits the chooser to apps that claim to handle email
            // messages.
            intent.type = "message/rfc822"
            intent.putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf(getString(R.string.developer_email))
            )
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subject) + " 4.2.6")
            // trimIndent removes the shared indentation and the blank first and last lines, so the
            // body is exactly two lines with the device name and SDK level.
            intent.putExtra(
                Intent.EXTRA_TEXT, """
                        Device: ${getDeviceName()}
                        SystemVersion: ${Build.VERSION.SDK_INT}
                        """.trimIndent()
            )
            startActivity(Intent.createChooser(intent, "Send Email"))
        }

        binding.cardViewShare.setOnClickListener { view ->
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            // The share text ends with the store link built from this app's package name.
            sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Check out " + resources.getString(R.string.app_name) + ", the free app for hide photo, video and file. https://play.google.com/store/apps/details?id=${applicationContext?.packageName}"
            )
            startActivity(
                Intent.createChooser(
                    sendIntent,
                    "Share " + getString(R.string.app_name)
                )
            )
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Restores the orientation captured in onCreate, or 0 if none was stored.
        requestedOrientation = originalScreenOrientationFlag ?: 0
        // Releases the ad that is still held and clears the field, so it is never destroyed twice.
        admobNativeAdView?.let {
            it.destroy()
            admobNativeAdView = null
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen, but the item is still passed to super, whose result is
        // returned.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Switches to the main dispatcher because it changes views.
     */
    override suspend fun initCall() {
        withContext(Dispatchers.Main){
            // If this runs before onCreate has set the binding, it does nothing.
            if (::binding.isInitialized) {
                val payload = Preferences.getPayload(applicationContext)
                // When a payload is stored, the ad layout is hidden. When none is stored, an ad is
                // loaded only if the saved ad config has an ID for this screen; otherwise the
                // layout is left as it is.
                if (payload == null) {
                    val adJson = Preferences.getAdJson(applicationContext)
                    if (adJson != null) {
                        // A missing or null ad-unit ID skips loading, and the shimmer placeholder
                        // is never started.
                        adJson.DV_NATIVE_ABOUT?.let {
                            showNativeAd(
                                applicationContext,
                                binding.adLayoutNative,
                                it
                            )
                        }
                    }
                } else {
                    // Hidden completely, so no ad space is kept on the screen.
                    binding.adLayoutNative.root.visibility = View.GONE
                }
            }
        }
    }
}
