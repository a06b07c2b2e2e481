/*
 * Lets the user choose a light, dark or, on Android 10 and later, system-default theme, and
 * applies it when the Done menu item is tapped, with a small native ad shown beneath the list.
 * onCreate builds matching code and label lists for ModeAdapter, which reports taps through
 * onModeClick into selectedThemeType. Done saves that value through Preferences and maps it to an
 * AppCompatDelegate night mode. initCall drives the ad and needs onCreate to have set binding
 * first: with no stored payload it shows a held NativeAd or requests one, falling back to a static
 * banner on any failure. Otherwise it hides the ad area.
 */
package com.welravia.dialerhidephoto.mode

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.browser.customtabs.CustomTabsIntent
import com.bumptech.glide.Glide
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.base.BaseActivity
import com.welravia.dialerhidephoto.databinding.ActivityDarkModeBinding
import com.welravia.dialerhidephoto.mode.adapter.ModeAdapter
import com.welravia.dialerhidephoto.utils.Constants
import com.welravia.dialerhidephoto.utils.Preferences
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DarkModeActivity : BaseActivity(), ModeAdapter.OnModeClick {

    private lateinit var binding: ActivityDarkModeBinding
    private var adapter: ModeAdapter? = null
    /**
     * Matches modeTypeName by index: item i's code is modeType[i] and its label is
     * modeTypeName[i], with two entries below API 29 and three from API 29 on.
     */
    private var modeType = ArrayList<Int>()
    private var modeTypeName = ArrayList<String>()
    /**
     * Starts as the saved theme. If it is still null when Done is tapped, null is saved and the
     * night mode is left unchanged.
     */
    private var selectedThemeType: Int? = null
    /**
     * Keeps a loaded ad so initCall can show it again without a new request. onDestroy destroys it
     * and clears the field.
     */
    private var admobNativeAdView: NativeAd? = null

    /**
     * Inside apply, a bare admobNativeAdView is the layout's ad view, not this field, so the field
     * is read through this@DarkModeActivity. The asset views are registered first, then filled,
     * and only then is the ad attached.
     */
    private fun displayNativeAd(unifiedNativeAd: NativeAd) {
        admobNativeAdView = unifiedNativeAd
        binding.adLayoutNativeSmall.apply {
            admobNativeAdView.callToActionView = binding.adLayoutNativeSmall.adCallToAction
            admobNativeAdView.headlineView = binding.adLayoutNativeSmall.adHeadline
            admobNativeAdView.bodyView = binding.adLayoutNativeSmall.adBody
            admobNativeAdView.iconView = adAppIcon

            adHeadline.text = this@DarkModeActivity.admobNativeAdView?.headline
            // A missing body or call-to-action becomes INVISIBLE and keeps its space, while a
            // missing icon below becomes GONE and gives its space up.
            if (this@DarkModeActivity.admobNativeAdView?.body == null) {
                adBody.visibility = View.INVISIBLE
            } else {
                adBody.visibility = View.VISIBLE
                adBody.text = this@DarkModeActivity.admobNativeAdView?.body
            }
            if (this@DarkModeActivity.admobNativeAdView?.callToAction == null) {
                adCallToAction.visibility = View.INVISIBLE
            } else {
                adCallToAction.visibility = View.VISIBLE
                adCallToAction.text = this@DarkModeActivity.admobNativeAdView?.callToAction
            }
            if (this@DarkModeActivity.admobNativeAdView?.icon == null) {
                adAppIcon.visibility = View.GONE
            } else {
                Glide.with(applicationContext).load(this@DarkModeActivity.admobNativeAdView?.icon?.drawable)
                    .into(adAppIcon)
                adAppIcon.visibility = View.VISIBLE
            }

            // The shimmer placeholder is swapped for the ad view only here, after every asset has
            // been bound.
            this@DarkModeActivity.admobNativeAdView?.let {
                admobNativeAdView.setNativeAd(it)
                shimmerLayoutNative.visibility = View.GONE
                admobNativeAdView.visibility = View.VISIBLE
                shimmerLayoutNative.stopShimmer()
            }

        }

    }


    /**
     * Reads the unit id from the stored ad JSON. If the JSON or the id is null, the fallback
     * banner is shown at once and no request is made. Any exception while building the request, or
     * while displaying its result, also goes to the fallback.
     */
    private fun loadNativeAd() {
        try {
            val adJson = Preferences.getAdJson(applicationContext)
            val unitId = adJson?.DV_NATIVE_DARK_MODE
            unitId?.let {
                binding.adLayoutNativeSmall.apply {
                    // The shimmer runs while the request is in flight, and the ad and fallback
                    // views stay hidden until one result arrives.
                    shimmerLayoutNative.visibility = View.VISIBLE
                    shimmerLayoutNative.startShimmer()
                    admobNativeAdView.visibility = View.GONE
                    imageQurekaAd.visibility = View.GONE
                }
                val adLoader = AdLoader.Builder(applicationContext, unitId)
                    .forNativeAd { unifiedNativeAd ->
                        try {
                            displayNativeAd(unifiedNativeAd)
                        } catch (e: Exception) {
                            showQureka()
                        }
                    }.withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            showQureka()
                        }
                    }).build()

                // The result arrives later, through either the forNativeAd callback or
                // onAdFailedToLoad.
                adLoader.loadAd(AdRequest.Builder().build())
            } ?: run {
                showQureka()
            }
        } catch (ex: Exception) {
            showQureka()
        }
    }

    /**
     * Stops and hides the shimmer, hides the native ad view and shows a bundled banner image
     * instead. A tap opens a link in a Custom Tab, and launch errors are only printed.
     */
    private fun showQureka() {
        binding.adLayoutNativeSmall.apply {
            shimmerLayoutNative.stopShimmer()
            shimmerLayoutNative.visibility = View.GONE
            admobNativeAdView.visibility = View.GONE

            imageQurekaAd.visibility = View.VISIBLE
            Glide.with(applicationContext)
                .load(R.drawable.qureka_small_banner)
                .into(imageQurekaAd)

            imageQurekaAd.setOnClickListener {
                try {
                    val customTabsIntent =
                        CustomTabsIntent.Builder().apply {
                            setInstantAppsEnabled(true)
                            setUrlBarHidingEnabled(true)
                            setShowTitle(true)
                        }.build()

                    customTabsIntent.launchUrl(this@DarkModeActivity, Uri.parse("https://695.set.qureka.com"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override suspend fun initCall() {
        // The binding check is needed because initCall can run before onCreate has set binding,
        // and reading an unset lateinit would throw.
        withContext(Dispatchers.Main) {
            if (this@DarkModeActivity::binding.isInitialized) {
                // A non-null payload hides the whole ad layout, so no ad is loaded at all.
                if (Preferences.getPayload(applicationContext) == null) {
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
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDarkModeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.title = getString(R.string.dark_mode)
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        }
        selectedThemeType = Preferences.getThemeType(applicationContext)
        // Theme codes: 222 light, 111 dark, 333 system default
        modeType.add(Constants.MODE_TYPE_LIGHT)
        modeType.add(Constants.MODE_TYPE_DARK)
        // The same API check guards both lists, which keeps codes and labels aligned by index.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) modeType.add(Constants.MODE_TYPE_SYSTEM_DEFAULT)
        modeTypeName.add("Light")
        modeTypeName.add("Dark")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) modeTypeName.add("System default")
        // The activity is passed as the OnModeClick listener, so taps in the list come back to
        // onModeClick.
        adapter = ModeAdapter(this, applicationContext, modeType, modeTypeName)
        binding.recyclerviewMode.adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.action_menu_done, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        admobNativeAdView?.destroy()
        admobNativeAdView = null
    }

    /**
     * Only records the choice and redraws the list. Nothing is saved or applied until Done.
     */
    override fun onModeClick(modeType: Int?) {
        selectedThemeType = modeType
        adapter?.notifyDataSetChanged()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
        } else if (id == R.id.menu_done) {
            // The value is saved before it is checked, so a null or unmatched value is stored as
            // it is. In that case no branch below matches and the activity just finishes.
            Preferences.setThemeType(applicationContext, selectedThemeType)
            if (selectedThemeType != null && selectedThemeType == Constants.MODE_TYPE_LIGHT) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            } else if (selectedThemeType != null && selectedThemeType == Constants.MODE_TYPE_DARK) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else if (selectedThemeType != null && selectedThemeType == Constants.MODE_TYPE_SYSTEM_DEFAULT) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
