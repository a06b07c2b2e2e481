/*
 * Shows the photos stored in the break-in alert folder as a list, lets the user switch the
 * break-in alert setting on or off, and fills a small ad slot. The folder is read into the files
 * field in onCreate, onResume and after a delete. Each time, a fresh adapter is built and the
 * empty-state layout is toggled to match. Turning the alert on needs a stored payload from
 * Preferences; without one the premium dialog is shown and the setting is forced off. The ad slot
 * is filled only through initCall, and only when no payload is stored, with the loaded native ad
 * kept so it can be shown again and released in onDestroy.
 */
package com.welravia.dialerhidephoto.break_in_alert

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import androidx.browser.customtabs.CustomTabsIntent
import com.bumptech.glide.Glide
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.base.BaseActivity
import com.welravia.dialerhidephoto.break_in_alert.adapter.BreakInAlertImageAdapter
import com.welravia.dialerhidephoto.break_in_alert_view.BreakInImageViewActivity
import com.welravia.dialerhidephoto.common.BecomePremiumDialog
import com.welravia.dialerhidephoto.databinding.ActivityBreakInAlertBinding
import com.welravia.dialerhidephoto.utils.FolderUtils
import com.welravia.dialerhidephoto.utils.Preferences
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class BreakInAlertActivity : BaseActivity() {
    private lateinit var binding: ActivityBreakInAlertBinding
    /**
     * Replaced with a new adapter built from the current listing on each reload, rather than
     * updated in place.
     */
    private var breakInAdapter: BreakInAlertImageAdapter? = null
    /**
     * Latest listing of directory; listFiles returns null when the folder can't be listed, so
     * every check here treats null the same as an empty array.
     */
    private var files: Array<File>? = arrayOf()
    private var directory: File? = null
    /**
     * Holds the loaded native ad itself, not a view; initCall shows it again instead of requesting
     * a new one, and onDestroy releases it.
     */
    private var admobNativeAdView: NativeAd? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBreakInAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setTitle(R.string.activity_break_in_alert)
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        }
        directory = FolderUtils.getBreakInAlertFolder(applicationContext)
        files = directory?.listFiles()
        breakInAdapter = BreakInAlertImageAdapter(this, files)
        binding.listBreakInAlert.setAdapter(breakInAdapter)
        // Tapping a row opens the viewer with the row's position, its index in the listing order
        // the adapter was given, so the third row sends 2.
        binding.listBreakInAlert.setOnItemClickListener(AdapterView.OnItemClickListener { parent, v, position, id ->
            val intent = Intent(this, BreakInImageViewActivity::class.java)
            intent.putExtra("CurrentPosition", position)
            startActivity(intent)
        })
        if (files == null || files!!.size == 0) {
            binding.loutNoFiles.setVisibility(View.VISIBLE)
        } else {
            binding.loutNoFiles.setVisibility(View.GONE)
        }
        // The saved state is applied before the listener is attached below, so restoring it does
        // not run the listener or open the premium dialog.
        if (Preferences.isBreakInAlertEnable(applicationContext)) {
            binding.switchBreakInAlert.isChecked = true
            binding.textBreakInAlert.text = resources.getString(R.string.str_enabled)
        } else {
            binding.switchBreakInAlert.isChecked = false
            binding.textBreakInAlert.text = resources.getString(R.string.str_disabled)
        }
        binding.switchBreakInAlert.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                val payload = Preferences.getPayload(applicationContext)
                // Turning off is always allowed; turning on is allowed only when a payload is
                // stored. With no payload and isChecked true, the else branch shows the dialog and
                // flips the switch back.
                if (payload != null || !isChecked) {
                    if (isChecked) {
                        binding.textBreakInAlert.text = resources.getString(R.string.str_enabled)
                        Preferences.setBreakInAlert(applicationContext, true)
                    } else {
                        binding.textBreakInAlert.text = resources.getString(R.string.str_disabled)
                        Preferences.setBreakInAlert(applicationContext, false)
                    }
                } else {
                    // Skipped once the activity is destroyed, so no dialog is shown on a finished
                    // screen.
                    if (!this@BreakInAlertActivity.isDestroyed()) {
                        val dialog = BecomePremiumDialog.newInstance()
                        dialog.show(supportFragmentManager, BecomePremiumDialog::class.java.name)
                        binding.textBreakInAlert.text = resources.getString(R.string.str_disabled)
                        // Setting isChecked to false fires this listener again with false, which
                        // takes the first branch and stores false a second time.
                        buttonView.isChecked = false
                        Preferences.setBreakInAlert(applicationContext, false)
                    }
                }
            }
        })
        // Clicking the whole row toggles the switch. Setting isChecked there fires the switch
        // listener above, which repeats the same text and preference update.
        binding.layoutBreakInAlert.setOnClickListener { v: View? ->
            val payload = Preferences.getPayload(applicationContext)
            // Same rule as the switch: a checked switch can always be turned off, and an unchecked
            // one turned on only when a payload is stored.
            if (payload != null || binding.switchBreakInAlert.isChecked) {
                if (!binding.switchBreakInAlert.isChecked) {
                    binding.textBreakInAlert.text = resources.getString(R.string.str_enabled)
                    Preferences.setBreakInAlert(applicationContext, true)
                    binding.switchBreakInAlert.isChecked = true
                } else {
                    binding.textBreakInAlert.text = resources.getString(R.string.str_disabled)
                    Preferences.setBreakInAlert(applicationContext, false)
                    binding.switchBreakInAlert.isChecked = false
                }
            } else {
                if (!this@BreakInAlertActivity.isDestroyed()) {
                    val dialog = BecomePremiumDialog.newInstance()
                    dialog.show(supportFragmentManager, BecomePremiumDialog::class.java.name)
                    binding.textBreakInAlert.text = resources.getString(R.string.str_disabled)
                    binding.switchBreakInAlert.isChecked = false
                    Preferences.setBreakInAlert(applicationContext, false)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_menu_breakin, menu)
        // Re-lists the folder so the delete item reflects the current contents; the
        // invalidateOptionsMenu call in onResume makes this run again.
        files = directory?.listFiles()
        // if file null or empty
        menu.findItem(R.id.menu_delete).isVisible = files != null && files!!.size != 0
        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        // Destroying the native ad releases its resources, and clearing the field keeps it from
        // being reused.
        if (admobNativeAdView != null) {
            admobNativeAdView!!.destroy()
            admobNativeAdView = null
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.menu_delete -> {
                // Deletes each entry directly inside the folder by name and ignores each delete
                // result, so an entry that fails to delete stays and appears in the re-listing
                // below.
                val fileNames: Array<String>? = directory?.list()
                if (fileNames != null) {
                    for (fileName in fileNames) {
                        val file = File(directory, fileName)
                        file.delete()
                    }
                }
                files = directory?.listFiles()
                breakInAdapter = BreakInAlertImageAdapter(this, files)
                binding.listBreakInAlert.setAdapter(breakInAdapter)
                if (files == null || files!!.size == 0) {
                    binding.loutNoFiles.setVisibility(View.VISIBLE)
                } else {
                    binding.loutNoFiles.setVisibility(View.GONE)
                }
                // Hides delete at once; the next invalidateOptionsMenu recomputes its visibility
                // from the listing.
                item.isVisible = false
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume so photos deleted or added while another screen was in front
        // show up. invalidateOptionsMenu then re-runs onCreateOptionsMenu to match the delete
        // item.
        directory = FolderUtils.getBreakInAlertFolder(applicationContext)
        files = directory?.listFiles()
        breakInAdapter = BreakInAlertImageAdapter(this, files)
        binding.listBreakInAlert.setAdapter(breakInAdapter)
        if (files == null || files!!.size == 0) {
            binding.loutNoFiles.setVisibility(View.VISIBLE)
        } else {
            binding.loutNoFiles.setVisibility(View.GONE)
        }
        invalidateOptionsMenu()
    }

    private fun loadNativeAd() {

        try {
            // DV_NATIVE_ADMOB_API Code Start
            val nativeAdUnitId = Preferences.getAdJson(applicationContext)?.DV_NATIVE_BREAK_IN_ALERT
            if (nativeAdUnitId != null) {
                // The shimmer placeholder stays visible while the request runs, until
                // displayNativeAd or showQureka stops it.
                binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.VISIBLE
                binding.adLayoutNativeSmall.shimmerLayoutNative.startShimmer()
                binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.GONE
                binding.adLayoutNativeSmall.imageQurekaAd.visibility = View.GONE

                var adLoader: AdLoader =
                    AdLoader.Builder(
                        applicationContext,
                        nativeAdUnitId
                    )
                        .forNativeAd { unifiedNativeAd ->
                            try {
                                // An exception while binding the loaded ad falls back to the
                                // banner.
                                displayNativeAd(unifiedNativeAd)
                            } catch (e: Exception) {
                                showQureka()
                            }
                        }
                        .withAdListener(
                            object : AdListener() {
                                // A reported load failure also ends in the fallback banner, so a
                                // failed request leaves the banner in the slot rather than the
                                // shimmer.
                                override fun onAdFailedToLoad(adError: LoadAdError) {
                                    showQureka()
                                }
                            }).build()

                adLoader.loadAd(AdRequest.Builder().build())
            } else {
                showQureka()
            }
            // DV_NATIVE_ADMOB_API Code End
        } catch (e: Exception) {
            showQureka()
        }
    }

    /**
     * Replaces the ad slot with a bundled banner image loaded through Glide. Clicking it opens a
     * fixed page in a Custom Tab, and any exception from launching is only printed.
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
                val builder = CustomTabsIntent.Builder()
                builder.setInstantAppsEnabled(true)
                builder.setUrlBarHidingEnabled(true)
                builder.setShowTitle(true)
                val customTabsIntent: CustomTabsIntent = builder.build()
                customTabsIntent.launchUrl(this, Uri.parse("https://695.set.qureka.com"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun displayNativeAd(unifiedNativeAd: NativeAd) {
        admobNativeAdView = unifiedNativeAd

        // The asset views are registered on the NativeAdView before setNativeAd below, so the ads
        // SDK can attach its click handling to them.
        binding.adLayoutNativeSmall.admobNativeAdView.callToActionView =
            binding.adLayoutNativeSmall.adCallToAction
        binding.adLayoutNativeSmall.admobNativeAdView.headlineView =
            binding.adLayoutNativeSmall.adHeadline
        binding.adLayoutNativeSmall.admobNativeAdView.bodyView =
            binding.adLayoutNativeSmall.adBody
        binding.adLayoutNativeSmall.admobNativeAdView.iconView = binding.adLayoutNativeSmall.adAppIcon

        binding.adLayoutNativeSmall.adHeadline.text = admobNativeAdView?.headline

        // A missing body or call-to-action uses INVISIBLE, which keeps the row's spacing, while a
        // missing icon uses GONE and collapses its space.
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
                .into(binding.adLayoutNativeSmall.adAppIcon)
            binding.adLayoutNativeSmall.adAppIcon.visibility = View.VISIBLE
        }

        // Binds the ad and swaps the shimmer for the ad view; the field is non-null here because
        // it was set at the top of this method.
        admobNativeAdView?.let {
            binding.adLayoutNativeSmall.admobNativeAdView.setNativeAd(it)
            binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.GONE
            binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.VISIBLE
            binding.adLayoutNativeSmall.shimmerLayoutNative.stopShimmer()
        }
    }

    /**
     * Runs its work on the main dispatcher because it touches views, and returns early if onCreate
     * has not yet inflated binding.
     */
    override suspend fun initCall() {
        withContext(Dispatchers.Main) {
            if (!this@BreakInAlertActivity::binding.isInitialized) {
                return@withContext
            }
            // A stored payload hides the whole ad slot. Otherwise a kept ad is shown again without
            // a new request, and a new one is loaded only when none is kept.
            if (Preferences.getPayload(applicationContext) == null) {
                // Info : Showing Native Ad
                if (admobNativeAdView != null) {
                    displayNativeAd(admobNativeAdView!!)
                } else {
                    loadNativeAd()
                }
            } else {
                binding.adLayoutNativeSmall.root.visibility = View.GONE
            }
        }
    }
}
