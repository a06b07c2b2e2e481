/*
 * Shows a bottom sheet with an exit button that finishes the host activity, plus an optional
 * native ad above it. When Preferences.getPayload returns null, the sheet picks an ad unit id and
 * calls showNativeAd. That method shows a shimmer placeholder and starts an AdLoader. On success,
 * the loaded NativeAd is bound into the ad view. On a load error or any exception, a local banner
 * image is shown instead, which opens a web page in a Custom Tab when tapped. The loaded ad is
 * kept in a field so it can be destroyed when it is replaced or in onDestroy.
 */
package com.welravia.dialerhidephoto.common

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.databinding.FragmentBottomSheetExitDialogBinding
import com.welravia.dialerhidephoto.databinding.LayoutAdNativeBinding
import com.welravia.dialerhidephoto.utils.Preferences
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ExitDialog : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView. Being lateinit, any access before that throws instead of returning
     * null.
     */
    private lateinit var binding: FragmentBottomSheetExitDialogBinding
    /**
     * The ad currently bound to the view, or null. Each new ad destroys the previous one first, so
     * at most one is held, and onDestroy releases it.
     */
    private var admobNativeAdView: NativeAd? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent. The sheet's container is supplied by
        // BottomSheetDialogFragment, not by this layout.
        binding = FragmentBottomSheetExitDialogBinding.inflate(inflater)
        return binding.root
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A non-null payload means no ad is requested at all. The shimmer is stopped and the whole
        // ad block is hidden instead.
        if (Preferences.getPayload(activity) == null) {
            // If the fragment is no longer attached, activity is null and nothing is loaded,
            // leaving the shimmer in its layout default state.
            activity?.apply {
                // Picks one of the three exit ad ids at random; a missing id skips the ad
                val nativeAdId = arrayListOf(
                    Preferences.getAdJson(activity)?.DV_NATIVE_EXIT_1,
                    Preferences.getAdJson(activity)?.DV_NATIVE_EXIT_2,
                    Preferences.getAdJson(activity)?.DV_NATIVE_EXIT_3
                ).randomOrNull()
                nativeAdId?.let {
                    showNativeAd(
                        this@apply, binding.adLayoutNative, it
                    )
                }
            }
        } else {
            binding.adLayoutNative.shimmerLayoutNative.stopShimmer()
            binding.adLayoutNative.root.isVisible = false
        }
        // Finishing the activity closes the sheet with it. The isAdded and isFinishing checks make
        // a tap during teardown do nothing.
        binding.buttonExit.setOnClickListener {
            if (isAdded) {
                if (activity != null && !requireActivity().isFinishing) {
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Starts in the loading state (shimmer on, ad view hidden), then loads asynchronously. There
     * are three fallback paths: a binding exception in the success callback, onAdFailedToLoad, and
     * an exception while building the loader. All three set up the same banner and click handler,
     * so a change to one should be copied to the others.
     */
    private fun showNativeAd(nativeActivity: Activity, nativeBinding: LayoutAdNativeBinding, nativeAdID: String) {
        try {
            nativeBinding.shimmerLayoutNative.isVisible = true
            nativeBinding.shimmerLayoutNative.startShimmer()
            nativeBinding.admobNativeAdView.isVisible = false
            val builder = AdLoader.Builder(nativeActivity, nativeAdID)
            // Runs after the load completes, possibly after the sheet was dismissed. The result is
            // only used while the fragment is still added.
            builder.forNativeAd { unifiedNativeAd ->
                if (isAdded) {
                    try {
                        // If the activity was destroyed meanwhile, the new ad is never shown and
                        // is destroyed at once in the else branch.
                        if (!nativeActivity.isDestroyed) {
                            // The earlier ad, if any, is released before the field is overwritten.
                            admobNativeAdView?.destroy()
                            admobNativeAdView = unifiedNativeAd
                            // Registering each asset view with the NativeAdView lets the ads SDK
                            // attribute clicks and impressions to those views. This must happen
                            // before setNativeAd further down.
                            nativeBinding.admobNativeAdView.callToActionView = nativeBinding.adCallToAction
                            nativeBinding.admobNativeAdView.headlineView = nativeBinding.adHeadline
                            nativeBinding.admobNativeAdView.bodyView = nativeBinding.adBody
                            nativeBinding.admobNativeAdView.iconView = nativeBinding.adAppIcon
                            nativeBinding.admobNativeAdView.priceView = nativeBinding.adPrice
                            nativeBinding.admobNativeAdView.storeView = nativeBinding.adStore
                            nativeBinding.admobNativeAdView.starRatingView = nativeBinding.adStars
                            nativeBinding.admobNativeAdView.advertiserView = nativeBinding.adAdvertiser
                            nativeBinding.admobNativeAdView.mediaView = nativeBinding.adMedia
                            nativeBinding.adHeadline.text = admobNativeAdView?.headline
                            // Missing text assets are made INVISIBLE, so they keep their space and
                            // the layout does not shift. The icon, by contrast, is set GONE when
                            // missing.
                            if (admobNativeAdView?.body == null) {
                                nativeBinding.adBody.isInvisible = true
                            } else {
                                nativeBinding.adBody.isVisible = true
                                nativeBinding.adBody.text = admobNativeAdView?.body
                            }
                            if (admobNativeAdView?.callToAction == null) {
                                nativeBinding.adCallToAction.isInvisible = true
                            } else {
                                nativeBinding.adCallToAction.isVisible = true
                                nativeBinding.adCallToAction.text = admobNativeAdView?.callToAction
                            }
                            if (admobNativeAdView?.icon == null) {
                                nativeBinding.adAppIcon.isGone = true
                            } else {
                                // Glide loads the icon's Drawable directly, so no URL fetch is
                                // involved.
                                if (isAdded) Glide.with(nativeActivity).load(admobNativeAdView?.icon?.drawable)
                                    .into(nativeBinding.adAppIcon)
                                nativeBinding.adAppIcon.isVisible = true
                            }
                            if (admobNativeAdView?.price == null) {
                                nativeBinding.adPrice.isInvisible = true
                            } else {
                                nativeBinding.adPrice.isVisible = true
                                nativeBinding.adPrice.text = admobNativeAdView?.price
                            }
                            if (admobNativeAdView?.store == null) {
                                nativeBinding.adStore.isInvisible = true
                            } else {
                                nativeBinding.adStore.isVisible = true
                                nativeBinding.adStore.text = admobNativeAdView?.store
                            }
                            if (admobNativeAdView?.starRating == null) {
                                nativeBinding.adStars.isInvisible = true
                            } else {
                                // starRating is a Double. NaN is treated like a missing rating. A
                                // rating of 4.5, for example, sets the bar to 4.5f; the 5f
                                // fallback only applies if the value turned null between reads.
                                if (admobNativeAdView?.starRating!!.isNaN()) {
                                    nativeBinding.adStars.isInvisible = true
                                } else {
                                    nativeBinding.adStars.rating =
                                        admobNativeAdView?.starRating?.toFloat() ?: 5f
                                    nativeBinding.adStars.isVisible = true
                                }
                            }
                            if (admobNativeAdView?.advertiser == null) {
                                nativeBinding.adAdvertiser.isInvisible = true
                            } else {
                                nativeBinding.adAdvertiser.text = admobNativeAdView?.advertiser
                                nativeBinding.adAdvertiser.isVisible = true
                            }
                            // Binding the ad comes last, after all assets are filled. Only then is
                            // the shimmer replaced by the ad view.
                            if (admobNativeAdView != null) {
                                nativeBinding.admobNativeAdView.setNativeAd(
                                    admobNativeAdView!!
                                )
                                nativeBinding.shimmerLayoutNative.isGone =
                                    true // GONE WHEN LOADED
                                nativeBinding.admobNativeAdView.isVisible = true
                                nativeBinding.shimmerLayoutNative.stopShimmer()
                            }
                        } else {
                            unifiedNativeAd.destroy()
                        }
                    } catch (e: Exception) {
                        // Any exception while filling the views hides both the shimmer and the
                        // partly filled ad view and shows the banner image instead.
                        nativeBinding.shimmerLayoutNative.stopShimmer()
                        nativeBinding.shimmerLayoutNative.isGone = true
                        nativeBinding.admobNativeAdView.isGone = true
                        nativeBinding.imageQurekaAd.isVisible = true
                        // Glide is not called for a destroyed activity. The visibility and click
                        // handler are still set either way.
                        if (!nativeActivity.isDestroyed) {
                            Glide.with(nativeActivity).load(R.drawable.qureka_big_banner)
                                .into(nativeBinding.imageQurekaAd)
                        }
                        // Tapping the banner opens a fixed address in a Custom Tab, with instant
                        // apps enabled, the URL bar hiding on scroll and the page title shown. A
                        // launch failure, for example when no browser can handle it, is only
                        // printed.
                        nativeBinding.imageQurekaAd.setOnClickListener {
                            try {
                                val customTabsIntent = CustomTabsIntent.Builder().apply {
                                    setInstantAppsEnabled(true)
                                    setUrlBarHidingEnabled(true)
                                    setShowTitle(true)
                                }.build()
                                customTabsIntent.launchUrl(
                                    nativeActivity, "https://695.set.qureka.com".toUri()
                                )
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                }
            }
            // Video ads start muted. These options are attached to the loader before build.
            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
            val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
            builder.withNativeAdOptions(adOptions)
            // Called when no ad could be loaded. It gives the same banner fallback as the catch
            // blocks, but only while the fragment is still added.
            builder.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    if (isAdded) {
                        nativeBinding.shimmerLayoutNative.stopShimmer()
                        nativeBinding.shimmerLayoutNative.isGone = true
                        nativeBinding.admobNativeAdView.isGone = true
                        nativeBinding.imageQurekaAd.isVisible = true
                        // Same guard as in the success path, so Glide is never given a destroyed
                        // activity.
                        if (!nativeActivity.isDestroyed) {
                            Glide.with(nativeActivity).load(R.drawable.qureka_big_banner)
                                .into(nativeBinding.imageQurekaAd)
                        }
                        nativeBinding.imageQurekaAd.setOnClickListener {
                            try {
                                val customTabsIntent = CustomTabsIntent.Builder().apply {
                                    setInstantAppsEnabled(true)
                                    setUrlBarHidingEnabled(true)
                                    setShowTitle(true)
                                }.build()
                                customTabsIntent.launchUrl(
                                    nativeActivity, "https://695.set.qureka.com".toUri()
                                )
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                }
            }).build()
                .loadAd(AdRequest.Builder().build())
        } catch (e: Exception) {
            // Reached if creating or starting the loader throws synchronously. The placeholder is
            // swapped for the banner right away, without an isAdded check.
            nativeBinding.shimmerLayoutNative.stopShimmer()
            nativeBinding.shimmerLayoutNative.isGone = true
            nativeBinding.admobNativeAdView.isGone = true
            nativeBinding.imageQurekaAd.isVisible = true
            if (!nativeActivity.isDestroyed) {
                Glide.with(nativeActivity).load(R.drawable.qureka_big_banner)
                    .into(nativeBinding.imageQurekaAd)
            }
            // Same Custom Tab handler as in the two other fallback paths.
            nativeBinding.imageQurekaAd.setOnClickListener {
                try {
                    val customTabsIntent = CustomTabsIntent.Builder().apply {
                        setInstantAppsEnabled(true)
                        setUrlBarHidingEnabled(true)
                        setShowTitle(true)
                    }.build()
                    customTabsIntent.launchUrl(
                        nativeActivity, "https://695.set.qureka.com".toUri()
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Makes the dialog cancelable on each start, so back and outside taps dismiss the sheet
     * without finishing the activity.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCancelable(true)
    }

    /**
     * Releases the held ad when the fragment is destroyed and clears the field, so the next
     * onDestroy skips it.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (admobNativeAdView != null) {
            admobNativeAdView?.destroy()
            admobNativeAdView = null
        }
    }

    /**
     * Replaces the default show with an add committed allowing state loss. This lets it be called
     * after the activity saved its state, and any IllegalStateException from the transaction is
     * printed rather than thrown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        }
    }

    /**
     * The factory takes no arguments and sets no Bundle. All the sheet's state comes from
     * Preferences and the host activity.
     */
    companion object {
        @JvmStatic
        fun newInstance(): ExitDialog {
            return ExitDialog()
        }
    }
}
