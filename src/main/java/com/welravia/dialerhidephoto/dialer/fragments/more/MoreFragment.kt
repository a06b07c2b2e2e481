/*
 * Builds the "more" screen of the app. After onCreateView inflates the binding, onViewCreated does
 * two things. It either starts a native ad load or hides the ad block, depending on whether a
 * stored payload exists. It also sets the version text and wires the rate, feedback and share
 * buttons to outgoing intents. showNativeAd moves the ad placeholder through three states: a
 * shimmer while loading, the filled native ad view on success, or a fallback banner image when
 * loading fails or any step throws. The loaded NativeAd is kept in admobNativeAdView so it can be
 * destroyed when replaced and in onDestroy.
 */
package com.welravia.dialerhidephoto.dialer.fragments.more

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.databinding.FragmentMoreBinding
import com.welravia.dialerhidephoto.databinding.LayoutAdNativeBinding
import com.welravia.dialerhidephoto.utils.Preferences
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class MoreFragment : Fragment() {
    /**
     * Holds the ad currently bound to the view. It is destroyed before a newer ad overwrites it,
     * and it is destroyed and cleared in onDestroy.
     */
    private var admobNativeAdView: NativeAd? = null
    /**
     * Assigned in onCreateView. onViewCreated and every click listener read it, so they depend on
     * that call having run first.
     */
    private lateinit var binding: FragmentMoreBinding

    companion object {
        @JvmStatic
        fun newInstance(): MoreFragment {
            return MoreFragment()
        }
    }

    /**
     * Upper-cases the first letter at the start and after each whitespace, and copies every other
     * char unchanged without lower-casing anything. Non-letters do not consume the flag, so "3d
     * max" becomes "3D Max" and "galaxy s21" becomes "Galaxy S21". Empty input is returned as is.
     */
    private fun capitalize(str: String): String? {
        if (TextUtils.isEmpty(str)) {
            return str
        }
        val arr = str.toCharArray()
        var capitalizeNext = true
        val phrase = StringBuilder()
        for (c in arr) {
            // Once a letter is upper-cased the flag drops. The continue skips the shared append
            // below so the char is not added twice.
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
     * Avoids repeating the brand when MODEL already begins with MANUFACTURER. With "Acme" and
     * "Acme X1" it returns "Acme X1". With "Acme" and "x1" it returns "Acme x1", because only the
     * manufacturer part is capitalized in that branch.
     */
    private fun getDeviceName(): String? {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.startsWith(manufacturer)) {
            capitalize(model)
        } else capitalize(manufacturer) + " " + model
    }

    /**
     * Starts an asynchronous load for adID and returns at once. Later, either the forNativeAd
     * callback or onAdFailedToLoad takes the placeholder out of its shimmer state.
     */
    private fun showNativeAd(hostActivity: Activity, adBinding: LayoutAdNativeBinding, adID: String) {
        try {
            // Show the shimmer and hide the ad view first, so the area has a loading state until
            // one of the callbacks resolves it.
            adBinding.shimmerLayoutNative.visibility = View.VISIBLE
            adBinding.shimmerLayoutNative.startShimmer()
            adBinding.admobNativeAdView.visibility = View.GONE
            val builder = AdLoader.Builder(hostActivity, adID)
            // The callback can arrive after the user has left the screen. The isAdded check drops
            // the result in that case. A destroyed host activity also gets the fresh ad destroyed
            // at once, so it is never stored.
            builder.forNativeAd { unifiedNativeAd ->
                if (isAdded) {
                    try {
                        //if destroyed the activity
                        if (hostActivity.isDestroyed) {
                            unifiedNativeAd.destroy()
                            return@forNativeAd
                        }
                        // Release the older ad before its reference is overwritten.
                        if (admobNativeAdView != null) {
                            admobNativeAdView!!.destroy()
                        }
                        admobNativeAdView = unifiedNativeAd
                        // Registers each child view with the NativeAdView so the ads SDK knows
                        // which view shows which asset. These views are registered before
                        // setNativeAd is called below.
                        adBinding.admobNativeAdView.callToActionView = adBinding.adCallToAction
                        adBinding.admobNativeAdView.headlineView = adBinding.adHeadline
                        adBinding.admobNativeAdView.bodyView = adBinding.adBody
                        adBinding.admobNativeAdView.iconView = adBinding.adAppIcon
                        adBinding.admobNativeAdView.priceView = adBinding.adPrice
                        adBinding.admobNativeAdView.storeView = adBinding.adStore
                        adBinding.admobNativeAdView.starRatingView = adBinding.adStars
                        adBinding.admobNativeAdView.advertiserView = adBinding.adAdvertiser
                        adBinding.admobNativeAdView.mediaView = adBinding.adMedia
                        adBinding.adHeadline.text = admobNativeAdView!!.headline
                        // Optional assets. A null body, call to action, price, store or advertiser
                        // leaves its view INVISIBLE, which keeps its space in the layout. A
                        // missing icon uses GONE instead and collapses it.
                        if (admobNativeAdView!!.body == null) {
                            adBinding.adBody.visibility = View.INVISIBLE
                        } else {
                            adBinding.adBody.visibility = View.VISIBLE
                            adBinding.adBody.text = admobNativeAdView!!.body
                        }
                        if (admobNativeAdView!!.callToAction == null) {
                            adBinding.adCallToAction.visibility = View.INVISIBLE
                        } else {
                            adBinding.adCallToAction.visibility = View.VISIBLE
                            adBinding.adCallToAction.text = admobNativeAdView!!.callToAction
                        }
                        if (admobNativeAdView!!.icon == null) {
                            adBinding.adAppIcon.visibility = View.GONE
                        } else {
                            if (isAdded) {
                                // The icon drawable is loaded through Glide tied to the host
                                // activity, and only while the fragment is still added.
                                Glide.with(hostActivity).load(admobNativeAdView!!.icon!!.drawable).into(adBinding.adAppIcon)
                            }
                            adBinding.adAppIcon.visibility = View.VISIBLE
                        }
                        if (admobNativeAdView!!.price == null) {
                            adBinding.adPrice.visibility = View.INVISIBLE
                        } else {
                            adBinding.adPrice.visibility = View.VISIBLE
                            adBinding.adPrice.text = admobNativeAdView!!.price
                        }
                        if (admobNativeAdView!!.store == null) {
                            adBinding.adStore.visibility = View.INVISIBLE
                        } else {
                            adBinding.adStore.visibility = View.VISIBLE
                            adBinding.adStore.text = admobNativeAdView!!.store
                        }
                        // A NaN rating is treated like a missing one. Otherwise the Double rating
                        // is narrowed to Float for the RatingBar.
                        if (admobNativeAdView!!.starRating == null || admobNativeAdView!!.starRating!!.isNaN()) {
                            adBinding.adStars.visibility = View.INVISIBLE
                        } else {
                            adBinding.adStars.rating = admobNativeAdView!!.starRating?.toFloat() ?: 5.0f
                            adBinding.adStars.visibility = View.VISIBLE
                        }
                        if (admobNativeAdView!!.advertiser == null) {
                            adBinding.adAdvertiser.visibility = View.INVISIBLE
                        } else {
                            adBinding.adAdvertiser.text = admobNativeAdView!!.advertiser
                            adBinding.adAdvertiser.visibility = View.VISIBLE
                        }
                        // Bind the ad, then swap visibility from the shimmer to the ad view.
                        // Stopping the shimmer ends its animation.
                        if (admobNativeAdView != null) {
                            adBinding.admobNativeAdView.setNativeAd(admobNativeAdView!!)
                            adBinding.shimmerLayoutNative.visibility = View.GONE
                            adBinding.admobNativeAdView.visibility = View.VISIBLE
                            adBinding.shimmerLayoutNative.stopShimmer()
                        }
                    } catch (e: Exception) {
                        // Any exception while filling the views falls back to the static banner,
                        // the same result as a failed load.
                        adBinding.shimmerLayoutNative.stopShimmer()
                        adBinding.shimmerLayoutNative.visibility = View.GONE
                        adBinding.admobNativeAdView.visibility = View.GONE
                        adBinding.imageQurekaAd.visibility = View.VISIBLE
                        // Glide.with throws for a destroyed activity, so the image load is skipped
                        // then. Visibility and the click handler are still set.
                        if (!hostActivity.isDestroyed) {
                            Glide.with(hostActivity).load(R.drawable.qureka_big_banner).into(adBinding.imageQurekaAd)
                        }
                        // Tapping the banner opens a fixed link in a Custom Tab that shows the
                        // page title and hides the URL bar on scroll. Launch failures are only
                        // printed.
                        adBinding.imageQurekaAd.setOnClickListener {
                            try {
                                val builderCustom = CustomTabsIntent.Builder()
                                builderCustom.setInstantAppsEnabled(true)
                                builderCustom.setUrlBarHidingEnabled(true)
                                builderCustom.setShowTitle(true)
                                val customTabsIntent = builderCustom.build()
                                customTabsIntent.launchUrl(hostActivity, Uri.parse("https"+"://"+"695"+"."+"set"+"."+"qureka"+"."+"com"))
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }
                        }
                    }
                }
            }
            // Video creatives start muted.
            val videoOptions = VideoOptions.Builder()
                .setStartMuted(true)
                .build()
            val adOptions = NativeAdOptions.Builder()
                .setVideoOptions(videoOptions).build()
            builder.withNativeAdOptions(adOptions)
            // On a failed load, this shows the same fallback banner and click handler as the catch
            // above, but only while the fragment is still added.
            val adLoader = builder.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    if (isAdded) {
                        adBinding.shimmerLayoutNative.stopShimmer()
                        adBinding.shimmerLayoutNative.visibility = View.GONE
                        adBinding.admobNativeAdView.visibility = View.GONE
                        adBinding.imageQurekaAd.visibility = View.VISIBLE
                        if (!hostActivity.isDestroyed) {
                            Glide.with(hostActivity).load(R.drawable.qureka_big_banner).into(adBinding.imageQurekaAd)
                        }
                        adBinding.imageQurekaAd.setOnClickListener {
                            try {
                                val builderCustom = CustomTabsIntent.Builder()
                                builderCustom.setInstantAppsEnabled(true)
                                builderCustom.setUrlBarHidingEnabled(true)
                                builderCustom.setShowTitle(true)
                                val customTabsIntent = builderCustom.build()
                                customTabsIntent.launchUrl(hostActivity, Uri.parse("https"+"://"+"695"+"."+"set"+"."+"qureka"+"."+"com"))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }).build()
            adLoader.loadAd(AdRequest.Builder().build())
        } catch (e: Exception) {
            // Reached when building or starting the loader throws synchronously. Unlike the
            // listener path, this one does not check isAdded.
            adBinding.shimmerLayoutNative.stopShimmer()
            adBinding.shimmerLayoutNative.visibility = View.GONE
            adBinding.admobNativeAdView.visibility = View.GONE
            adBinding.imageQurekaAd.visibility = View.VISIBLE
            if (!hostActivity.isDestroyed) {
                Glide.with(hostActivity).load(R.drawable.qureka_big_banner).into(adBinding.imageQurekaAd)
            }
            adBinding.imageQurekaAd.setOnClickListener {
                try {
                    val builderCustom = CustomTabsIntent.Builder()
                    builderCustom.setInstantAppsEnabled(true)
                    builderCustom.setUrlBarHidingEnabled(true)
                    builderCustom.setShowTitle(true)
                    val customTabsIntent = builderCustom.build()
                    customTabsIntent.launchUrl(hostActivity, Uri.parse("https"+"://"+"695"+"."+"set"+"."+"qureka"+"."+"com"))
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMoreBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Releases the held ad when the fragment itself is destroyed. Only the NativeAd object is
     * touched here, not the views.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (admobNativeAdView != null) {
            admobNativeAdView!!.destroy()
            admobNativeAdView = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //get payload from Preferences
        if (Preferences.getPayload(activity) == null) {
            val activity = activity
            if (activity != null) {
                val adJson = Preferences.getAdJson(activity)
                if (adJson != null) {
                    val dv_NATIVE_MORE = adJson.DV_NATIVE_MORE
                    if (dv_NATIVE_MORE != null) {
                        showNativeAd(
                            activity,
                            binding.adLayoutNative,
                            dv_NATIVE_MORE
                        )
                    }
                }
            }
        } else {
            // Stop the shimmer animation before hiding the block so it does not keep running
            // unseen.
            binding.adLayoutNative.shimmerLayoutNative.stopShimmer()
            binding.adLayoutNative.root.visibility = View.GONE
        }
        // The same literal version string also appears in the feedback subject, so the two go
        // together.
        binding.textAppVersion.text =
            String.format(getString(R.string.app_version), "4.3.8")

        //handle click to rate this app
        binding.btnRateNow.setOnClickListener {
            // Tries the market: scheme first. If no app handles it, ActivityNotFoundException
            // falls through to the web store page with the same package id.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity?.packageName)
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + activity?.packageName)
                    )
                )
            }
        }

        //handle click to feedback
        binding.btnFeedback.setOnClickListener {
            // message/rfc822 narrows the chooser mostly to mail apps. The recipient comes from
            // support_email.
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "message/rfc822"
            intent.putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf(getString(R.string.support_email))
            )
            // The subject is the email_subject resource followed by a space and the version, e.g.
            // "<subject> 4.3.8".
            intent.putExtra(
                Intent.EXTRA_SUBJECT,
                getString(R.string.email_subject) + " " + "4.3.8"
            )
            // The body gives the device name and SDK level, e.g. "Device: Acme X1" and
            // "SystemVersion: 33". trimIndent strips the shared leading spaces and the blank first
            // and last lines.
            intent.putExtra(
                Intent.EXTRA_TEXT,
                """
                        Device: ${getDeviceName()}
                        SystemVersion: ${Build.VERSION.SDK_INT}
                        """.trimIndent()
            )
            // createChooser shows the app picker each time instead of using a saved default
            // handler.
            startActivity(Intent.createChooser(intent, "Send Email"))
        }
        binding.cardViewShare.setOnClickListener {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            // The share text names the app from resources and links its store page by the running
            // package name.
            sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Check out " + resources.getString(R.string.app_name) + ", the free app for hide photo, video and file. https://play.google.com/store/apps/details?id=" + activity?.packageName
            )
            startActivity(Intent.createChooser(sendIntent, "Share " + getString(R.string.app_name)))
        }
    }
}
