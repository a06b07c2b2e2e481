/*
 * Shows a switch that turns uninstall protection on or off by activating or removing this app's
 * device administrator, the MyDevicePolicyReceiver component, and fills a small native ad slot
 * below it. onCreate copies the current admin state into the switch and its label, then wires the
 * switch and its surrounding row. Turning the switch on shows an instruction dialog whose positive
 * button opens the system add-admin screen, and onActivityResult reads the admin state again to
 * settle the switch. Turning it off removes the admin at once. initCall shows a cached or newly
 * loaded native ad unless a payload is stored, falling back to a static banner; onDestroy releases
 * the cached ad.
 */
package com.welravia.dialerhidephoto.uninstall_protection

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.base.BaseActivity
import com.welravia.dialerhidephoto.databinding.ActivityUninstallProtectionBinding
import com.welravia.dialerhidephoto.receiver.MyDevicePolicyReceiver
import com.welravia.dialerhidephoto.utils.Preferences
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog
import com.github.javiersantos.materialstyleddialogs.enums.Style
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UninstallProtectionActivity : BaseActivity() {

    private lateinit var binding: ActivityUninstallProtectionBinding

    /**
     * Last ad passed to displayNativeAd; initCall reuses it instead of loading again, and
     * onDestroy destroys and clears it.
     */
    private var admobNativeAdView: NativeAd? = null

    /**
     * Every admin call checks this and mDevicePolicyAdmin for null first, either directly or
     * through isMyDevicePolicyReceiverActive.
     */
    private var mDevicePolicyManager: DevicePolicyManager? = null
    /**
     * The same component is sent as the extra to the add-admin screen and passed to isAdminActive
     * and removeActiveAdmin, so all of them refer to one admin.
     */
    private var mDevicePolicyAdmin: ComponentName? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUninstallProtectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setTitle(R.string.activity_uninstall_protection)
        setSupportActionBar(binding.toolbar);

        if (supportActionBar != null) {
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(
                R.drawable.ic_arrow_back_black_24dp
            )
        }

        // The nullable cast gives null instead of throwing if the system returns no device policy
        // service.
        mDevicePolicyManager = getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager?
        mDevicePolicyAdmin = ComponentName(this, MyDevicePolicyReceiver::class.java)

        // A null result means a field is missing; then neither branch below runs and the switch
        // and label keep their layout defaults.
        val isAdminActive = isMyDevicePolicyReceiverActive()

        if (isAdminActive == true) {
            binding.switchUninstallProtection.isChecked = true
            binding.textUninstallProtection.text =
                resources.getString(R.string.str_enabled)
        } else if (isAdminActive == false) {
            binding.switchUninstallProtection.isChecked = false
            binding.textUninstallProtection.text =
                resources.getString(R.string.str_disabled)
        }

        // The listener is attached only after the initial state is set, so setup does not fire it.
        // Later code that changes isChecked does fire it: the dialog's cancel button sets false,
        // which comes back here with check false, finds no active admin and writes the disabled
        // text again.
        binding.switchUninstallProtection.setOnCheckedChangeListener { compoundButton, check ->
            if (check && isMyDevicePolicyReceiverActive() == false) {
                // Not cancelable, so the dialog closes only through one of its two buttons, and
                // each button leads to a path that settles the switch.
                MaterialStyledDialog.Builder(this)
                    .setTitle(resources.getString(R.string.instruction))
                    .setCancelable(false)
                    .setDescription(resources.getString(R.string.device_admin_description))
                    .setPositiveText(resources.getString(R.string.i_know))
                    .setNegativeText(resources.getString(R.string.cancel))
                    .setStyle(Style.HEADER_WITH_TITLE)
                    .setHeaderColor(R.color.colorAccent)
                    .onPositive(object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {

                            val requestPermission =
                                Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)

                            requestPermission.putExtra(
                                DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                                mDevicePolicyAdmin
                            )

                            requestPermission.putExtra(
                                DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                                getString(R.string.device_admin_description)
                            )

                            // Request code 1 is never read back: onActivityResult reads the admin
                            // state again for any result, whether the user activated the admin or
                            // backed out.
                            startActivityForResult(requestPermission, 1)
                            dialog.dismiss()
                            dialog.cancel()
                        }
                    })
                    .onNegative(object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {

                            binding.switchUninstallProtection.isChecked = false

                            binding.textUninstallProtection.text =
                                resources.getString(R.string.str_disabled)

                            dialog.dismiss()
                            dialog.cancel()
                        }

                    })
                    .show()
            } else if (!check) {
                // Turning off removes the admin with no confirmation; the isAdminActive check
                // skips the call when the admin is already inactive, as when this listener is
                // reached from code that unchecks the switch.
                if (mDevicePolicyAdmin != null && mDevicePolicyManager != null) {
                    if (mDevicePolicyManager!!.isAdminActive(mDevicePolicyAdmin!!)) {
                        mDevicePolicyManager!!.removeActiveAdmin(mDevicePolicyAdmin!!)
                    }
                }
                binding.textUninstallProtection.text = resources.getString(R.string.str_disabled)
            }
        }
        // Tapping the row mirrors the switch: from unchecked it asks to enable, and from checked
        // it disables. When the switch reads off but the admin is still active, the tap removes
        // the admin instead of asking.
        binding.layoutUninstallProtection.setOnClickListener {
            if (!binding.switchUninstallProtection.isChecked) {

                if (isMyDevicePolicyReceiverActive() == false) {

                    MaterialStyledDialog.Builder(this)
                        .setTitle(resources.getString(R.string.instruction))
                        .setCancelable(false)
                        .setDescription(resources.getString(R.string.device_admin_description))
                        .setPositiveText(resources.getString(R.string.i_know))
                        .setNegativeText(resources.getString(R.string.cancel))
                        .setStyle(Style.HEADER_WITH_TITLE)
                        .setHeaderColor(R.color.colorAccent)
                        .onPositive(object : MaterialDialog.SingleButtonCallback {
                            override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                                val requestPermission =
                                    Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)

                                // MyDevicePolicyReceiver is our admin class
                                requestPermission.putExtra(
                                    DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                                    mDevicePolicyAdmin
                                )

                                // explanation of why we need this permission
                                requestPermission.putExtra(
                                    DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                                    getString(R.string.device_admin_description)
                                )

                                startActivityForResult(requestPermission, 1)

                                dialog.dismiss()
                                dialog.cancel()
                            }

                        }).onNegative(object : MaterialDialog.SingleButtonCallback {
                            override fun onClick(dialog: MaterialDialog, which: DialogAction) {

                                binding.switchUninstallProtection.isChecked = false

                                binding.textUninstallProtection.text =
                                    resources.getString(R.string.str_disabled)


                                dialog.dismiss()
                                dialog.cancel()
                            }
                        })
                        .show()
                } else {
                    // The switch already reads off in this branch, so the admin is removed here
                    // directly rather than through the switch listener.
                    if (mDevicePolicyAdmin != null && mDevicePolicyManager != null) {
                        if (mDevicePolicyManager!!.isAdminActive(mDevicePolicyAdmin!!)) {
                            mDevicePolicyManager!!.removeActiveAdmin(mDevicePolicyAdmin!!)
                        }
                    }
                    binding.textUninstallProtection.text =
                        resources.getString(R.string.str_disabled)
                    // The switch is already unchecked here, so this does not change its state and
                    // does not fire the switch listener; the text above is the only label update.
                    binding.switchUninstallProtection.isChecked = false
                }
            } else {
                if (mDevicePolicyAdmin != null && mDevicePolicyManager != null) {
                    if (mDevicePolicyManager!!.isAdminActive(mDevicePolicyAdmin!!)) {
                        mDevicePolicyManager!!.removeActiveAdmin(mDevicePolicyAdmin!!)
                    }
                }
                binding.textUninstallProtection.text =
                    resources.getString(R.string.str_disabled)
                // The switch was checked, so this fires the switch listener with false, which
                // repeats the admin check and the label update.
                binding.switchUninstallProtection.isChecked = false
            }

        }

    }

    /**
     * Runs the ad work on the main thread because it touches views; the isInitialized guard makes
     * a call that comes before onCreate has inflated the binding do nothing.
     */
    override suspend fun initCall() {

        withContext(Dispatchers.Main) {
            if (::binding.isInitialized) {
                // When a payload is stored the ad area is hidden; otherwise a cached ad is shown
                // again without a new request, and only the first call loads one.
                if (Preferences.getPayload(applicationContext) == null) {
                    if (admobNativeAdView != null) {
                        displayNativeAd(admobNativeAdView!!)
                    } else
                        loadNativeAd()
                } else {
                    binding.adLayoutNativeSmall.root.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Ignores requestCode and resultCode and trusts only the live admin state. Setting isChecked
     * here fires the switch listener; with true the admin is already active, so no dialog appears.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (isMyDevicePolicyReceiverActive() == true) {
            binding.switchUninstallProtection.isChecked = true

            binding.textUninstallProtection.text =
                resources.getString(R.string.str_enabled)

        } else {
            binding.switchUninstallProtection.isChecked = false

            binding.textUninstallProtection.text =
                resources.getString(R.string.str_disabled)

        }
    }

    /**
     * Returns true or false from isAdminActive, or null when the manager or component is missing;
     * callers compare with true or false, so null matches neither.
     */
    private fun isMyDevicePolicyReceiverActive(): Boolean? {
        return if (mDevicePolicyAdmin != null && mDevicePolicyManager != null)
            mDevicePolicyManager?.isAdminActive(mDevicePolicyAdmin!!)
        else
            null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            // finish closes the screen; the item still falls through to the superclass call below.
            android.R.id.home -> {
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (admobNativeAdView != null) {
            // Destroying the ad releases the resources the ads SDK holds for it; setting the field
            // to null stops any later reuse.
            admobNativeAdView?.destroy()
            admobNativeAdView = null
        }
    }

    /**
     * Stores the ad first so that initCall can reuse it and onDestroy can release it, then fills
     * the small ad layout from its assets.
     */
    private fun displayNativeAd(unifiedNativeAd: NativeAd) {
        admobNativeAdView = unifiedNativeAd

        val adView = binding.adLayoutNativeSmall.admobNativeAdView

        // The asset views are registered on the NativeAdView before setNativeAd below, so the SDK
        // can attach click handling to them.
        adView.callToActionView = binding.adLayoutNativeSmall.adCallToAction
        adView.headlineView = binding.adLayoutNativeSmall.adHeadline
        adView.bodyView = binding.adLayoutNativeSmall.adBody
        adView.iconView = binding.adLayoutNativeSmall.adAppIcon

        binding.adLayoutNativeSmall.adHeadline.text = admobNativeAdView?.headline

        if (admobNativeAdView?.body == null) {
            // A missing body keeps its space with INVISIBLE, while a missing icon further down
            // collapses with GONE.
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
            // Glide loads the icon's drawable from the ad into the image view.
            Glide.with(applicationContext)
                .load(admobNativeAdView?.icon?.drawable)
                .into(binding.adLayoutNativeSmall.adAppIcon)
            binding.adLayoutNativeSmall.adAppIcon.visibility = View.VISIBLE
        }

        admobNativeAdView?.let {
            // Only once the ad is bound does the shimmer placeholder give way to the ad view.
            adView.setNativeAd(it)

            binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.GONE
            adView.visibility = View.VISIBLE

            binding.adLayoutNativeSmall.shimmerLayoutNative.stopShimmer()
        }
    }

    /**
     * Asks the ads SDK for one native ad using the unit ID from the stored ad JSON. Every failure
     * route, whether a missing ID, a load error, an exception while showing or one while building,
     * ends in the fallback banner.
     */
    private fun loadNativeAd() {
        try {
            val adJson = Preferences.getAdJson(applicationContext)

            var adNativeId: String? = null

            if (adJson != null) {
                // DV_NATIVE_UNINSTALL_PROTECTION is the ID for this screen; if it or the whole
                // JSON is missing, no request is made.
                adNativeId = adJson.DV_NATIVE_UNINSTALL_PROTECTION
            }

            if (adNativeId != null) {
                // The shimmer placeholder runs while the request is pending, and both the ad view
                // and the fallback image stay hidden until one of them is chosen.
                binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.VISIBLE
                binding.adLayoutNativeSmall.shimmerLayoutNative.startShimmer()
                binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.GONE
                binding.adLayoutNativeSmall.imageQurekaAd.visibility = View.GONE

                val builder = AdLoader.Builder(applicationContext, adNativeId)

                // Called when an ad arrives; an exception while filling the views swaps in the
                // fallback banner so the shimmer does not stay visible.
                builder.forNativeAd { unifiedNativeAd ->
                    try {
                        displayNativeAd(unifiedNativeAd)
                    } catch (e: Exception) {
                        showQureka()
                    }
                }

                // A failed load also leads to the fallback banner, which stops the shimmer.
                val adLoader = builder.withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        showQureka()
                    }
                }).build()

                adLoader.loadAd(AdRequest.Builder().build())
            } else showQureka()

        } catch (e: Exception) {
            // Catches exceptions thrown while reading preferences or building and starting the
            // request.
            showQureka()
        }
    }

    /**
     * Stops the shimmer, hides the ad view and shows a bundled banner image instead.
     */
    private fun showQureka() {
        binding.adLayoutNativeSmall.shimmerLayoutNative.stopShimmer()
        binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.GONE
        binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.GONE
        binding.adLayoutNativeSmall.imageQurekaAd.visibility = View.VISIBLE

        Glide.with(applicationContext).load(R.drawable.qureka_small_banner)
            .into(binding.adLayoutNativeSmall.imageQurekaAd)

        // A tap opens a fixed web address in a Custom Tab; any exception from building or
        // launching it is printed instead of escaping the click handler.
        binding.adLayoutNativeSmall.imageQurekaAd.setOnClickListener {
            try {

                val builder = CustomTabsIntent.Builder()
                // Custom Tabs options: instant apps allowed, the URL bar hides on scroll, and the
                // page title is shown.
                builder.setInstantAppsEnabled(true)
                builder.setUrlBarHidingEnabled(true)
                builder.setShowTitle(true)

                val customTabsIntent = builder.build()

                customTabsIntent.launchUrl(
                    this@UninstallProtectionActivity,
                    Uri.parse(
                        "https://695.set.qureka.com"
                    )
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
}
