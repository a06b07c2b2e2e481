/*
 * A help screen that shows one question and its answer, picked by the "FaqPos" extra from two
 * parallel string-id arrays, with a small native ad slot below. onCreate fills in the text. The
 * suspend override initCall decides on the main thread what the ad slot shows: with a stored
 * payload it hides the slot; otherwise it redisplays a held ad or loads a new one. A missing ad id
 * or any load failure falls back to a local banner image.
 */
package com.welravia.dialerhidephoto.faq

import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import com.bumptech.glide.Glide
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.base.BaseActivity
import com.welravia.dialerhidephoto.databinding.ActivityFaqAnswerBinding
import com.welravia.dialerhidephoto.utils.Preferences
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows one question of the help screen with its answer; the extra "FaqPos" (0-3) picks it.
 */
class FAQAnswerActivity : BaseActivity() {
    private lateinit var binding: ActivityFaqAnswerBinding
    /**
     * Kept after it is displayed so a later initCall reuses it instead of loading again; onDestroy
     * releases it.
     */
    private var loadedNativeAd: NativeAd? = null

    /**
     * Indexed in parallel with answers, so the two arrays must keep the same length and order.
     */
    private val questions = intArrayOf(R.string.faq_question_1, R.string.faq_question_2, R.string.faq_question_3, R.string.faq_question_4)
    private val answers = intArrayOf(R.string.faq_answer_1, R.string.faq_answer_2, R.string.faq_answer_3, R.string.faq_answer_4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFaqAnswerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setTitle(R.string.activity_help)
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        }
        // An out-of-range position falls back to the first question.
        val faqPos = intent.getIntExtra("FaqPos", 0).takeIf { it in questions.indices } ?: 0
        binding.textFaq.setText(questions[faqPos])
        binding.textFaqAnswer.setText(answers[faqPos])
    }

    override suspend fun initCall() {
        // Switches to the main dispatcher because the work touches views and starts the ad loader.
        withContext(Dispatchers.Main) {
            // initCall can run before onCreate has inflated the layout.
            if (!this@FAQAnswerActivity::binding.isInitialized) return@withContext
            // A non-null payload hides the ad slot; only a null payload leads to an ad.
            if (Preferences.getPayload(applicationContext) == null) {
                // Redisplays the ad already held if there is one; otherwise starts a new load.
                loadedNativeAd?.let { displayNativeAd(it) } ?: loadNativeAd()
            } else {
                binding.adLayoutNativeSmall.root.visibility = View.GONE
            }
        }
    }

    private fun loadNativeAd() {
        val adNativeId = Preferences.getAdJson(applicationContext)?.DV_NATIVE_FAQ
        // With no ad unit id for this screen, no request is made and the fallback banner shows at
        // once.
        if (adNativeId == null) {
            showQureka()
            return
        }
        // Shows the shimmer placeholder and hides both the ad and the fallback views while the
        // request is in flight.
        binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.VISIBLE
        binding.adLayoutNativeSmall.shimmerLayoutNative.startShimmer()
        binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.GONE
        binding.adLayoutNativeSmall.imageQurekaAd.visibility = View.GONE
        try {
            AdLoader.Builder(applicationContext, adNativeId)
                .forNativeAd {
                    try {
                        // If filling the ad views fails, the screen switches to the fallback
                        // banner instead of leaving the shimmer running.
                        displayNativeAd(it)
                    } catch (e: Exception) {
                        showQureka()
                    }
                }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        showQureka()
                    }
                })
                .build().loadAd(AdRequest.Builder().build())
        } catch (e: Exception) {
            showQureka()
        }
    }

    private fun displayNativeAd(nativeAd: NativeAd) {
        loadedNativeAd = nativeAd
        binding.adLayoutNativeSmall.apply {
            // The asset views are registered with the NativeAdView before setNativeAd, which the
            // Google Mobile Ads SDK needs in order to attribute clicks and impressions to them.
            admobNativeAdView.callToActionView = adCallToAction
            admobNativeAdView.headlineView = adHeadline
            admobNativeAdView.bodyView = adBody
            admobNativeAdView.iconView = adAppIcon
            adHeadline.text = nativeAd.headline
            adBody.text = nativeAd.body
            // A missing body or call-to-action is made INVISIBLE, keeping the layout's spacing,
            // while a missing icon is removed with GONE.
            adBody.visibility = if (nativeAd.body == null) View.INVISIBLE else View.VISIBLE
            adCallToAction.text = nativeAd.callToAction
            adCallToAction.visibility = if (nativeAd.callToAction == null) View.INVISIBLE else View.VISIBLE
            if (nativeAd.icon == null) {
                adAppIcon.visibility = View.GONE
            } else {
                Glide.with(applicationContext).load(nativeAd.icon?.drawable).into(adAppIcon)
                adAppIcon.visibility = View.VISIBLE
            }
            admobNativeAdView.setNativeAd(nativeAd)
            shimmerLayoutNative.stopShimmer()
            shimmerLayoutNative.visibility = View.GONE
            admobNativeAdView.visibility = View.VISIBLE
        }
    }

    /**
     * Stops the shimmer and puts a local banner image in place of the ad view; tapping the image
     * opens a web page in a Custom Tab.
     */
    private fun showQureka() {
        binding.adLayoutNativeSmall.shimmerLayoutNative.stopShimmer()
        binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.GONE
        binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.GONE
        binding.adLayoutNativeSmall.imageQurekaAd.visibility = View.VISIBLE
        Glide.with(applicationContext).load(R.drawable.qureka_small_banner)
            .into(binding.adLayoutNativeSmall.imageQurekaAd)
        binding.adLayoutNativeSmall.imageQurekaAd.setOnClickListener {
            try {
                // If the tab cannot be launched, the failure is only logged and the tap does
                // nothing else.
                CustomTabsIntent.Builder().setShowTitle(true).build()
                    .launchUrl(this, Uri.parse("https://695.set.qureka.com"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the held ad to free its resources and clears the reference.
        loadedNativeAd?.destroy()
        loadedNativeAd = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
