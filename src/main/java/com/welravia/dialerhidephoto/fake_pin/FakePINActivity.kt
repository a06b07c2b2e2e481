/*
 * Lets the user turn a fake PIN feature on or off, set or change that PIN, and open the album in
 * its fake-passcode mode, with a small native ad at the bottom. The enabled flag is stored through
 * Preferences, and the switch, its label and the two option rows are updated together so the
 * screen mirrors the stored flag. Turning the feature on depends on Preferences.getPayload: when
 * it is null, the request is refused and a premium dialog is shown instead. The same payload check
 * decides in initCall whether an ad is shown, loaded or hidden, and a failed load falls back to a
 * bundled banner.
 */
package com.welravia.dialerhidephoto.fake_pin

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import androidx.browser.customtabs.CustomTabsIntent
import com.bumptech.glide.Glide
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.album.AlbumActivity
import com.welravia.dialerhidephoto.base.BaseActivity
import com.welravia.dialerhidephoto.common.BecomePremiumDialog
import com.welravia.dialerhidephoto.databinding.ActivityFakePinBinding
import com.welravia.dialerhidephoto.dialer.DialerActivity
import com.welravia.dialerhidephoto.utils.Preferences
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FakePINActivity : BaseActivity() {

    /**
     * Inflated in onCreate; initCall checks isInitialized on it, so ad work is skipped until
     * onCreate has inflated the layout.
     */
    private lateinit var binding: ActivityFakePinBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFakePinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setTitle(R.string.activity_fake_pin)
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        }
        val appPreferences = Preferences
        // This runs before the switch listener is registered, so setting isChecked here does not
        // trigger the premium check or rewrite the stored flag.
        if (appPreferences.isFakePinEnable(applicationContext)) {
            binding.switchFakePin.isChecked = true
            binding.textFakePin.text = resources.getString(R.string.str_enabled)
            binding.layoutSetFakePin.visibility = View.VISIBLE
            binding.layoutViewFakePinData.visibility = View.VISIBLE
        } else {
            binding.switchFakePin.isChecked = false
            binding.textFakePin.text = resources.getString(R.string.str_disabled)
            binding.layoutSetFakePin.visibility = View.GONE
            binding.layoutViewFakePinData.visibility = View.GONE
        }
        // Any non-null stored passcode switches the row label to the change-PIN wording.
        if (appPreferences.getFakePasscode(applicationContext) != null) {
            binding.textSetFakePin.text = resources.getString(R.string.str_change_pin)
        } else {
            binding.textSetFakePin.text = resources.getString(R.string.set_pin)
        }
        // This listener also fires when code assigns isChecked, including from the row click
        // handler below, so each programmatic toggle re-runs this logic and writes the flag again.
        binding.switchFakePin.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->


            val payload = appPreferences.getPayload(applicationContext)
            // Without a payload, only turning on is blocked; turning off always takes the else
            // branch.
            if(payload == null && isChecked) {
                // The refusal, including the dialog, is skipped once the activity is destroyed.
                if(!isDestroyed) {
                    val becomePremiumDialog = BecomePremiumDialog.newInstance()
                    becomePremiumDialog.show(
                        supportFragmentManager,
                        BecomePremiumDialog::class.java.getName()
                    )
                    // Resetting the switch re-enters this listener with isChecked false, which
                    // takes the else branch and applies the disabled state, so the lines after
                    // this repeat that work.
                    buttonView.isChecked = false
                    binding.textFakePin.text = resources.getString(R.string.str_disabled)
                    binding.layoutSetFakePin.visibility = View.GONE
                    binding.layoutViewFakePinData.visibility = View.GONE
                    appPreferences.setFakePinEnable(applicationContext, false)
                }
            }else{
                if (isChecked) {
                    binding.textFakePin.text = resources.getString(R.string.str_enabled)
                    binding.layoutSetFakePin.visibility = View.VISIBLE
                    binding.layoutViewFakePinData.visibility = View.VISIBLE
                    appPreferences.setFakePinEnable(applicationContext, true)
                } else {
                    binding.textFakePin.text = resources.getString(R.string.str_disabled)
                    binding.layoutSetFakePin.visibility = View.GONE
                    binding.layoutViewFakePinData.visibility = View.GONE
                    appPreferences.setFakePinEnable(applicationContext, false)
                }
            }
        }
        // A tap anywhere on the row toggles the feature. For example, with no payload and the
        // switch off, the dialog is shown and the handler returns. With no payload and the switch
        // on, control falls through and the feature is turned off, so it can still be disabled.
        binding.layoutFakePin.setOnClickListener { view: View? ->
            val payload = appPreferences.getPayload(applicationContext)
            if(payload == null) {
                if (!binding.switchFakePin.isChecked) {
                    if(!isDestroyed) {
                        val becomePremiumDialog = BecomePremiumDialog.newInstance()
                        becomePremiumDialog.show(
                            supportFragmentManager,
                            BecomePremiumDialog::class.java.getName()
                        )
                        binding.switchFakePin.isChecked = false
                        binding.textFakePin.text = resources.getString(R.string.str_disabled)
                        binding.layoutSetFakePin.visibility = View.GONE
                        binding.layoutViewFakePinData.visibility = View.GONE
                        appPreferences.setFakePinEnable(applicationContext, false)
                    }
                    return@setOnClickListener
                }
            }
            if (!binding.switchFakePin.isChecked) {
                binding.textFakePin.text = resources.getString(R.string.str_enabled)
                binding.layoutSetFakePin.visibility = View.VISIBLE
                binding.layoutViewFakePinData.visibility = View.VISIBLE
                appPreferences.setFakePinEnable(applicationContext, true)
                // Setting isChecked last triggers the switch listener, which re-checks the payload
                // and repeats these UI and preference writes.
                binding.switchFakePin.isChecked = true
            } else {
                binding.textFakePin.text = resources.getString(R.string.str_disabled)
                binding.layoutSetFakePin.visibility = View.GONE
                binding.layoutViewFakePinData.visibility = View.GONE
                appPreferences.setFakePinEnable(applicationContext, false)
                binding.switchFakePin.isChecked = false
            }
        }
        // Opens DialerActivity with both ChangePasscode and FakePin set to true to set or change
        // the fake PIN.
        binding.layoutSetFakePin.setOnClickListener { view: View? ->
            val intent = Intent(this@FakePINActivity, DialerActivity::class.java)
            intent.putExtra("ChangePasscode", true)
            intent.putExtra("FakePin", true)
            startActivity(intent)
        }
        // Opens AlbumActivity with FakePasscode set to true from the row for viewing fake-PIN
        // data.
        binding.layoutViewFakePinData.setOnClickListener { view: View? ->
            val intent = Intent(this@FakePINActivity, AlbumActivity::class.java)
            intent.putExtra("FakePasscode", true)
            startActivity(intent)
        }
    }

    /**
     * Runs on the main dispatcher because it touches views. A null payload means ads apply: a held
     * ad is redisplayed, otherwise a new one is requested. A non-null payload hides the ad
     * container.
     */
    override suspend fun initCall() = withContext(Dispatchers.Main) {
        if (::binding.isInitialized) {
            val payload = Preferences.getPayload(applicationContext)
            if(payload == null){
                // Reuse an already loaded ad instead of requesting a new one
                admobNativeAdView?.let {
                    displayNativeAd(it)
                }?: run {
                    loadNativeAd()
                }
            }else{
                binding.adLayoutNativeSmall.root.visibility = View.GONE
            }
        }
    }

    /**
     * Holds the last displayed ad so initCall can redisplay it without a new request and onDestroy
     * can release it.
     */
    private var admobNativeAdView: NativeAd? = null

    /**
     * Asset views are registered with the NativeAdView before setNativeAd is called at the end, so
     * the SDK can attach the ad to those views.
     */
    private fun displayNativeAd(unifiedNativeAd: NativeAd) {
        admobNativeAdView = unifiedNativeAd
        binding.adLayoutNativeSmall.admobNativeAdView.callToActionView = binding.adLayoutNativeSmall.adCallToAction
        binding.adLayoutNativeSmall.admobNativeAdView.headlineView = binding.adLayoutNativeSmall.adHeadline
        binding.adLayoutNativeSmall.admobNativeAdView.bodyView = binding.adLayoutNativeSmall.adBody
        binding.adLayoutNativeSmall.admobNativeAdView.iconView = binding.adLayoutNativeSmall.adAppIcon
        binding.adLayoutNativeSmall.adHeadline.text = admobNativeAdView?.headline

        // A missing body or call-to-action uses INVISIBLE, which keeps the layout height, while a
        // missing icon uses GONE and frees its space.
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
            val adIcon = admobNativeAdView?.icon?.drawable
            Glide.with(applicationContext).load(adIcon).into(binding.adLayoutNativeSmall.adAppIcon)
            binding.adLayoutNativeSmall.adAppIcon.visibility = View.VISIBLE
        }
        // Only after the ad is bound is the shimmer placeholder swapped for the ad view.
        admobNativeAdView?.let {
            binding.adLayoutNativeSmall.admobNativeAdView.setNativeAd(it)
            binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.GONE
            binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.VISIBLE
            binding.adLayoutNativeSmall.shimmerLayoutNative.stopShimmer()
        }
    }

    /**
     * Every failure path ends in the fallback banner: a missing ad unit id, a load error, or an
     * exception while building the request or displaying the ad.
     */
    private fun loadNativeAd(){
        try {
            val adJson = Preferences.getAdJson(applicationContext)
            // The ad unit id comes from the stored ad config; if the config or this key is null,
            // no request is made.
            adJson?.DV_NATIVE_FAKE_PIN?.let { adUnitId ->
                binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.VISIBLE
                binding.adLayoutNativeSmall.shimmerLayoutNative.startShimmer()
                // The shimmer acts as a placeholder, and both the ad view and the fallback image
                // stay hidden until a result arrives.
                binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.GONE
                binding.adLayoutNativeSmall.imageQurekaAd.visibility = View.GONE
                val builder = AdLoader.Builder(applicationContext, adUnitId)
                // The SDK calls this with the loaded ad. Display errors are caught here because
                // the outer try does not cover a callback that runs later.
                builder.forNativeAd { ad: NativeAd ->
                    try {
                        displayNativeAd(ad)
                    } catch (ex: Exception) {
                        showQureka()
                    }
                }
                val adLoader = builder.withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        showQureka()
                    }
                }).build()
                adLoader.loadAd(AdRequest.Builder().build())
            }?:run {
                showQureka()
            }
        }catch (ex:Exception){
            showQureka()
        }
    }

    /**
     * Replaces the ad slot with a bundled banner image. The shimmer is stopped so its animation
     * does not keep running once hidden.
     */
    private fun showQureka() {
        binding.adLayoutNativeSmall.shimmerLayoutNative.stopShimmer()
        binding.adLayoutNativeSmall.shimmerLayoutNative.visibility =  View.GONE
        binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.GONE
        binding.adLayoutNativeSmall.imageQurekaAd.visibility = View.VISIBLE

        // setting the drawable
        Glide.with(applicationContext).load(R.drawable.qureka_small_banner).into(binding.adLayoutNativeSmall.imageQurekaAd)

        // Tapping the banner opens a web page in a Custom Tab; any exception from building or
        // launching it is only printed.
        binding.adLayoutNativeSmall.imageQurekaAd.setOnClickListener { view: View? ->
            try {
                val builder = CustomTabsIntent.Builder()
                builder.setInstantAppsEnabled(true)
                builder.setUrlBarHidingEnabled(true)
                builder.setShowTitle(true)
                val customTabsIntent = builder.build()
                customTabsIntent.launchUrl(
                    this@FakePINActivity,
                    Uri.parse("https://695.set.qureka.com")
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Destroys the held native ad so it releases its resources, then clears the field so the
     * destroyed ad is not reused.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (admobNativeAdView != null) {
            admobNativeAdView?.destroy()
            admobNativeAdView = null
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow enabled in onCreate closes this screen; the call still falls
        // through to the superclass.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
