/*
 * Runs the vault's home screen. It shows how many items sit in the image, video, audio, file,
 * trash and contact vaults, and opens the matching screen when a card is tapped. An intent flag
 * switches every count and every child screen to a separate decoy set of folders and contact
 * records, and hides the break-in card and the settings menu. For non-premium users it fills a
 * native ad slot in onCreate, loads an interstitial in each onResume, and shows that interstitial
 * after card and menu navigations. A shared timestamp in Preferences spaces the interstitials
 * apart.
 */
package com.welravia.dialerhidephoto.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.base.BaseActivity
import com.welravia.dialerhidephoto.break_in_alert.BreakInAlertActivity
import com.welravia.dialerhidephoto.common.RateNowDialog
import com.welravia.dialerhidephoto.database.ContactViewModel
import com.welravia.dialerhidephoto.databinding.ActivityMainBinding
import com.welravia.dialerhidephoto.databinding.LayoutAdNativeBinding
import com.welravia.dialerhidephoto.setting.SettingsActivity
import com.welravia.dialerhidephoto.utils.FolderUtils
import com.welravia.dialerhidephoto.utils.FunctionHelper
import com.welravia.dialerhidephoto.utils.Preferences
import com.welravia.dialerhidephoto.vault.ContactVaultActivity
import com.welravia.dialerhidephoto.vault.TrashActivity
import com.welravia.dialerhidephoto.vault.VaultActivity
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog
import com.github.javiersantos.materialstyleddialogs.enums.Style
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class MainActivity : BaseActivity() {

    /**
     * Nullable so onResume can rebuild it if it is missing; ViewModelProvider returns the same
     * instance for this activity across configuration changes.
     */
    private var viewModel: ContactViewModel? = null

    /**
     * Counts are kept as display strings, ready to be joined with the item-label resources; each
     * is recomputed in onCreate and again in onResume.
     */
    private var mImageCount: String? = null
    private var mVideoCount: String? = null
    private var mAudioCount: String? = null
    private var mFileCount: String? = null
    private var mContactCount: String? = null
    private var mTrashCount: String? = null

    /**
     * True when the launching intent carried FakePasscode=true; it picks the decoy folders,
     * contact type 1 instead of 0, and is forwarded to every screen this one opens.
     */
    private var fakePassCode: Boolean = false

    /**
     * Orientation captured at creation so onDestroy can put it back.
     */
    private var originalScreenOrientationFlag: Int? = 0

    /**
     * Currently displayed native ad, held so it can be destroyed when a newer ad replaces it and
     * when the activity is destroyed.
     */
    private var admobNativeAdView: NativeAd? = null

    /**
     * Interstitial ready to show, or null; set by a successful load and cleared once the ad has
     * been shown, so each loaded ad is shown at most once.
     */
    var mInterstitialAd: InterstitialAd? = null

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before anything else so the value reflects the orientation the activity started
        // with.
        originalScreenOrientationFlag = requestedOrientation
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setTitle(R.string.short_app_name)
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(false)
        actionBar?.setHomeButtonEnabled(false)
        // The ViewModel must exist before the contact count is queried a few lines below.
        viewModel = ViewModelProvider(this)[ContactViewModel::class.java]
        // A non-null payload marks a premium user; the same check later suppresses the native ad
        // and the interstitial loading.
        if (Preferences.getPayload(applicationContext) != null) {
            actionBar?.title = getString(R.string.short_app_name) + " (Premium)"
        }

        // Without the extra the flag stays false, so a plain launch shows the real vaults.
        if (intent.hasExtra("FakePasscode")) {
            fakePassCode = intent.getBooleanExtra("FakePasscode", false)
        }
        // The instruction dialog appears on each launch until its OK button clears the preference.
        if (Preferences.getAlertDialog(this))
            showInstructionDialog()
        if (fakePassCode == true) {
            // Entry count of each folder's listing, e.g. a folder holding 3 files gives "3", which
            // becomes "3" followed by the items_in_image text.
            mImageCount = FolderUtils.getFakeImageFolder(applicationContext).list()?.size.toString()
            mVideoCount = FolderUtils.getFakeVideoFolder(applicationContext).list()?.size.toString()
            mAudioCount = FolderUtils.getFakeAudioFolder(applicationContext).list()?.size.toString()
            mFileCount = FolderUtils.getFakeFileFolder(applicationContext).list()?.size.toString()
            mTrashCount = FolderUtils.getFakeTrashFolder(applicationContext).list()?.size.toString()
            // In both branches the argument is 1 in decoy mode and 0 otherwise, matching the value
            // passed to the observer below.
            mContactCount = viewModel?.getCount(if (fakePassCode) 1 else 0).toString()
        } else {
            mImageCount = FolderUtils.getImageFolder(applicationContext).list()?.size.toString()
            mVideoCount = FolderUtils.getVideoFolder(applicationContext).list()?.size.toString()
            mAudioCount = FolderUtils.getAudioFolder(applicationContext).list()?.size.toString()
            mFileCount = FolderUtils.getFileFolder(applicationContext).list()?.size.toString()
            mTrashCount = FolderUtils.getTrashFolder(applicationContext).list()?.size.toString()
            mContactCount = viewModel?.getCount(if (fakePassCode) 1 else 0).toString()
        }
        // The contact card is skipped here because the observer below fills it.
        binding.textDescriptionHideImage.text = "%s%s".format(mImageCount, getString(R.string.items_in_image))
        binding.textDescriptionHideVideo.text = "%s%s".format(mVideoCount, getString(R.string.items_in_video))
        binding.textDescriptionHideAudio.text = "%s%s".format(mAudioCount, getString(R.string.items_in_audio))
        binding.textDescriptionHideFile.text = "%s%s".format(mFileCount, getString(R.string.items_in_file))
        // The count is a LiveData: the card follows it while the screen lives.
        viewModel?.getCount(if (fakePassCode) 1 else 0)?.observe(this) { count ->
            binding.textDescriptionHideContact.text = "%s%s".format(count, getString(R.string.items_in_contacts))
        }
        binding.textDescriptionTrash.text = "%s%s".format(mTrashCount, getString(R.string.items_in_trash))
        if (Preferences.getPayload(applicationContext) == null) {
            // The ad unit ID comes from stored ad configuration; with no configuration or no main
            // native unit, the ad layout is left as inflated.
            val adJson = Preferences.getAdJson(applicationContext)
            if (adJson != null && adJson.DV_NATIVE_MAIN != null) {
                showNativeAd(applicationContext, binding.adLayoutNative, adJson.DV_NATIVE_MAIN!!)
            }
        } else {
            binding.adLayoutNative.root.visibility = View.GONE
        }
        // The break-in card is only offered on the real vault; in decoy mode it stays hidden
        // whatever the stored count.
        when (fakePassCode) {
            false -> {
                val breakInCount = Preferences.getBreakInCount(applicationContext)
                if (breakInCount > 0) {
                    binding.cardBreakInAlert.visibility = View.VISIBLE
                    // For example a stored count of 2 renders "2" followed by the new_break_in
                    // text.
                    binding.textBreakInAlertHome.text = breakInCount.toString() + getString(R.string.new_break_in)
                } else {
                    binding.cardBreakInAlert.visibility = View.GONE
                }
            }
            true -> {
                binding.cardBreakInAlert.visibility = View.GONE
            }
        }

        // Each card handler starts the target screen first and then shows an interstitial if one
        // is loaded, so the ad appears over the new screen.
        binding.cardTrash.setOnClickListener { view ->
            val intent = Intent(applicationContext, TrashActivity::class.java)
            intent.putExtra("FakePasscode", fakePassCode)
            startActivity(intent)
            showInterstitialAd()
        }

        binding.cardBreakInAlert.setOnClickListener { view ->
            val breakIn = Intent(applicationContext, BreakInAlertActivity::class.java)
            startActivity(breakIn)
            // Resetting the count here means onResume hides the card when the user comes back.
            Preferences.setBreakInCount(applicationContext, 0)
            showInterstitialAd()
        }

        binding.cardHideImage.setOnClickListener { view ->
            val intent = Intent(applicationContext, VaultActivity::class.java)
            // VaultActivity is shared by four cards; the Type extra ("Image", "Video", "Audio",
            // "File") selects which vault it opens.
            intent.putExtra("Type", "Image")
            intent.putExtra("FakePasscode", fakePassCode)
            startActivity(intent)
            showInterstitialAd()
        }

        binding.cardHideVideo.setOnClickListener { view ->
            val intent = Intent(applicationContext, VaultActivity::class.java)
            intent.putExtra("Type", "Video")
            intent.putExtra("FakePasscode", fakePassCode)
            startActivity(intent)
            showInterstitialAd()
        }

        binding.cardHideAudio.setOnClickListener { view ->
            val intent = Intent(applicationContext, VaultActivity::class.java)
            intent.putExtra("Type", "Audio")
            intent.putExtra("FakePasscode", fakePassCode)
            startActivity(intent)
            showInterstitialAd()
        }

        binding.cardHideFile.setOnClickListener { view ->
            val intent = Intent(applicationContext, VaultActivity::class.java)
            intent.putExtra("Type", "File")
            intent.putExtra("FakePasscode", fakePassCode)
            startActivity(intent)
            showInterstitialAd()
        }

        // Both contact permissions must already be granted; otherwise the tap only raises the
        // permission request with code 1, and the user has to tap again once they are granted.
        binding.cardHideContact.setOnClickListener { view ->
            if (FunctionHelper.hasPermission(applicationContext, Manifest.permission.READ_CONTACTS)
                && FunctionHelper.hasPermission(applicationContext, Manifest.permission.WRITE_CONTACTS)
            ) {
                val intent = Intent(applicationContext, ContactVaultActivity::class.java)
                intent.putExtra("FakePasscode", fakePassCode)
                startActivity(intent)
                showInterstitialAd()
            } else {
                requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS), 1)
            }
        }
    }

    /**
     * This screen does no work in the initCall hook.
     */
    override suspend fun initCall() {}

    /**
     * Back does not call super, so it never closes this screen directly; it opens the rate dialog
     * instead, and only while the activity is not destroyed.
     */
    override fun onBackPressed() {
        if (!isDestroyed) {
            val dialog = RateNowDialog.newInstance()
            dialog.show(supportFragmentManager, RateNowDialog::class.java.name)
        }
    }

    /**
     * Does nothing if no interstitial is loaded.
     */
    private fun showInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd?.show(this)
            // Stores the earliest time the next ad may load, not the time of this showing: with a
            // 60-second cap, the value is now + 60000 ms, and loadInterstitialAd skips loading
            // until that moment has passed.
            Preferences.setLastAdShownTime(applicationContext, System.currentTimeMillis() + (Preferences.getADLoadCapSeconds(applicationContext) * 1000))
        }
    }

    private fun loadInterstitialAd() {
        val adJson = Preferences.getAdJson(applicationContext)
        if (adJson != null) {
            // Loads only when a main interstitial unit is configured, the user is not premium, and
            // the spacing time stored by showInterstitialAd has passed.
            if (adJson.DV_INTERSTITIAL_MAIN != null && Preferences.getPayload(applicationContext) == null && Preferences.getLastAdShownTime(applicationContext) < System.currentTimeMillis()) {
                val adRequest = AdRequest.Builder().build()
                // Loading is asynchronous; the result lands in mInterstitialAd through this
                // callback, so a tap made before it completes shows nothing.
                InterstitialAd.load(applicationContext, adJson.DV_INTERSTITIAL_MAIN!!, adRequest, object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        mInterstitialAd = null
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        mInterstitialAd = interstitialAd
                        mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {}
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {}
                            override fun onAdShowedFullScreenContent() {
                                // Clearing on show means a fresh ad is needed for the next
                                // navigation; one is requested in the next onResume.
                                mInterstitialAd = null
                            }
                        }
                    }
                })
            }
        }
    }

    private fun showInstructionDialog() {
        MaterialStyledDialog.Builder(this)
            .setTitle(getString(R.string.instruction))
            .setCancelable(false)
            .setScrollable(true, 50)
            .setDescription(getString(R.string.str_start_warn) + resources.getString(R.string.device_admin_description))
            .setPositiveText(getString(R.string.ok))
            .setStyle(Style.HEADER_WITH_TITLE)
            .setHeaderColor(R.color.colorAccent)
            .onPositive { dialog, _ ->
                Preferences.setAlertDialog(applicationContext, false)
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Shows a shimmer placeholder, loads one native ad for adID and binds its assets into the
     * layout. Any failure, whether building the loader, loading the ad or binding it, hides the
     * shimmer and the ad view and shows a fallback banner image that opens a web page in a Custom
     * Tab.
     */
    private fun showNativeAd(context: Context, adLayoutNative: LayoutAdNativeBinding, adID: String) {
        try {
            // The ad view stays hidden until an ad is fully bound, so the user never sees empty ad
            // slots.
            adLayoutNative.shimmerLayoutNative.visibility = View.VISIBLE
            adLayoutNative.shimmerLayoutNative.startShimmer()
            adLayoutNative.admobNativeAdView.visibility = View.GONE
            val builder = AdLoader.Builder(context, adID)
            builder.forNativeAd { unifiedNativeAd: NativeAd ->
                // OnNativeAdLoadedListener implementation.
                try {
                    // Destroys the previous ad before keeping the new one, so at most one NativeAd
                    // is held at a time.
                    if (admobNativeAdView != null) {
                        admobNativeAdView?.destroy()
                    }
                    admobNativeAdView = unifiedNativeAd
                    // Asset views must be registered with the NativeAdView before setNativeAd, so
                    // the SDK can track impressions and clicks on them.
                    adLayoutNative.admobNativeAdView.callToActionView = adLayoutNative.adCallToAction
                    adLayoutNative.admobNativeAdView.headlineView = adLayoutNative.adHeadline
                    adLayoutNative.admobNativeAdView.bodyView = adLayoutNative.adBody
                    adLayoutNative.admobNativeAdView.iconView = adLayoutNative.adAppIcon
                    adLayoutNative.admobNativeAdView.priceView = adLayoutNative.adPrice
                    adLayoutNative.admobNativeAdView.storeView = adLayoutNative.adStore
                    adLayoutNative.admobNativeAdView.starRatingView = adLayoutNative.adStars
                    adLayoutNative.admobNativeAdView.advertiserView = adLayoutNative.adAdvertiser
                    adLayoutNative.admobNativeAdView.mediaView = adLayoutNative.adMedia

                    adLayoutNative.adHeadline.text = admobNativeAdView?.headline

                    // Optional assets are hidden when the ad doesn't provide them.
                    if (admobNativeAdView?.body == null) {
                        // INVISIBLE keeps the row's space in the layout, so missing text does not
                        // shift the other assets; only the icon uses GONE.
                        adLayoutNative.adBody.visibility = View.INVISIBLE
                    } else {
                        adLayoutNative.adBody.visibility = View.VISIBLE
                        adLayoutNative.adBody.text = admobNativeAdView?.body
                    }
                    if (admobNativeAdView?.callToAction == null) {
                        adLayoutNative.adCallToAction.visibility = View.INVISIBLE
                    } else {
                        adLayoutNative.adCallToAction.visibility = View.VISIBLE
                        adLayoutNative.adCallToAction.text = admobNativeAdView?.callToAction
                    }
                    if (admobNativeAdView?.icon == null) {
                        adLayoutNative.adAppIcon.visibility = View.GONE
                    } else {
                        Glide.with(context).load(admobNativeAdView?.icon?.drawable).into(adLayoutNative.adAppIcon)
                        adLayoutNative.adAppIcon.visibility = View.VISIBLE
                    }
                    if (admobNativeAdView?.price == null) {
                        adLayoutNative.adPrice.visibility = View.INVISIBLE
                    } else {
                        adLayoutNative.adPrice.visibility = View.VISIBLE
                        adLayoutNative.adPrice.text = admobNativeAdView?.price
                    }
                    if (admobNativeAdView?.store == null) {
                        adLayoutNative.adStore.visibility = View.INVISIBLE
                    } else {
                        adLayoutNative.adStore.visibility = View.VISIBLE
                        adLayoutNative.adStore.text = admobNativeAdView?.store
                    }
                    if (admobNativeAdView?.starRating == null) {
                        adLayoutNative.adStars.visibility = View.INVISIBLE
                    } else if (admobNativeAdView?.starRating?.isNaN() == true) {
                        adLayoutNative.adStars.visibility = View.INVISIBLE
                    } else {
                        adLayoutNative.adStars.rating = admobNativeAdView?.starRating?.toFloat() ?: 5.0f
                        adLayoutNative.adStars.visibility = View.VISIBLE
                    }
                    if (admobNativeAdView?.advertiser == null) {
                        adLayoutNative.adAdvertiser.visibility = View.INVISIBLE
                    } else {
                        adLayoutNative.adAdvertiser.text = admobNativeAdView?.advertiser
                        adLayoutNative.adAdvertiser.visibility = View.VISIBLE
                    }
                    // Copied to a local val so the non-null check holds for the setNativeAd call.
                    val nativeAd = admobNativeAdView
                    if (nativeAd != null) {
                        adLayoutNative.admobNativeAdView.setNativeAd(nativeAd)
                        adLayoutNative.shimmerLayoutNative.visibility = View.GONE
                        adLayoutNative.admobNativeAdView.visibility = View.VISIBLE
                        adLayoutNative.shimmerLayoutNative.stopShimmer()
                    }
                } catch (e: Exception) {
                    adLayoutNative.shimmerLayoutNative.stopShimmer()
                    adLayoutNative.shimmerLayoutNative.visibility = View.GONE
                    adLayoutNative.admobNativeAdView.visibility = View.GONE
                    adLayoutNative.imageQurekaAd.visibility = View.VISIBLE
                    Glide.with(context).load(R.drawable.qureka_big_banner).into(adLayoutNative.imageQurekaAd)
                    adLayoutNative.imageQurekaAd.setOnClickListener {
                        try {
                            val tabsBuilder = CustomTabsIntent.Builder()
                            // The Custom Tab shows the page title, hides the URL bar on scroll and
                            // may open an instant app; any launch exception is swallowed, so a tap
                            // on the banner then does nothing.
                            tabsBuilder.setInstantAppsEnabled(true)
                            tabsBuilder.setUrlBarHidingEnabled(true)
                            tabsBuilder.setShowTitle(true)
                            val customTabsIntent = tabsBuilder.build()
                            customTabsIntent.launchUrl(context, Uri.parse("https://892.win.qureka.com"))
                        } catch (e: Exception) {

                        }
                    }
                }
            }
            // Video ads start muted.
            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
            val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
            builder.withNativeAdOptions(adOptions)
            val adLoader = builder.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    adLayoutNative.shimmerLayoutNative.stopShimmer()
                    adLayoutNative.shimmerLayoutNative.visibility = View.GONE
                    adLayoutNative.admobNativeAdView.visibility = View.GONE
                    adLayoutNative.imageQurekaAd.visibility = View.VISIBLE
                    Glide.with(context).load(R.drawable.qureka_big_banner).into(adLayoutNative.imageQurekaAd)
                    adLayoutNative.imageQurekaAd.setOnClickListener {
                        try {
                            val tabsBuilder = CustomTabsIntent.Builder()
                            tabsBuilder.setInstantAppsEnabled(true)
                            tabsBuilder.setUrlBarHidingEnabled(true)
                            tabsBuilder.setShowTitle(true)
                            val customTabsIntent = tabsBuilder.build()
                            // This path launches with the activity as context, while the other two
                            // fallbacks use the context passed in.
                            customTabsIntent.launchUrl(this@MainActivity, Uri.parse("https://892.win.qureka.com"))
                        } catch (e: Exception) {

                        }
                    }
                }
            }).build()
            // Starts the request; the native-ad lambda or onAdFailedToLoad above runs later with
            // the result.
            adLoader.loadAd(AdRequest.Builder().build())
        } catch (e: Exception) {
            adLayoutNative.shimmerLayoutNative.stopShimmer()
            adLayoutNative.shimmerLayoutNative.visibility = View.GONE
            adLayoutNative.admobNativeAdView.visibility = View.GONE
            adLayoutNative.imageQurekaAd.visibility = View.VISIBLE
            Glide.with(context).load(R.drawable.qureka_big_banner).into(adLayoutNative.imageQurekaAd)
            adLayoutNative.imageQurekaAd.setOnClickListener {
                try {
                    val tabsBuilder = CustomTabsIntent.Builder()
                    tabsBuilder.setInstantAppsEnabled(true)
                    tabsBuilder.setUrlBarHidingEnabled(true)
                    tabsBuilder.setShowTitle(true)
                    val customTabsIntent = tabsBuilder.build()
                    customTabsIntent.launchUrl(context, Uri.parse("https://892.win.qureka.com"))
                } catch (e: Exception) {

                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_menu_home, menu)
        val settingsItem = menu.findItem(R.id.menu_setting)
        val infoItem = menu.findItem(R.id.menu_info)
        // Settings and info are only reachable from the real vault; decoy mode hides both.
        if (fakePassCode == true) {
            settingsItem.isVisible = false
            infoItem.isVisible = false
        } else {
            settingsItem.isVisible = true
            infoItem.isVisible = true
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restores the orientation captured in onCreate, falling back to 0 if none was recorded.
        requestedOrientation = originalScreenOrientationFlag ?: 0
        // Releases the last native ad so the SDK can free its resources.
        if (admobNativeAdView != null) {
            admobNativeAdView?.destroy()
            admobNativeAdView = null
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_setting -> {
                val setting = Intent(applicationContext, SettingsActivity::class.java)
                startActivity(setting)
                // The interstitial follows the settings navigation just as it does for the cards.
                showInterstitialAd()
                true
            }

            // The info item consumes the click but takes no action.
            R.id.menu_info -> {
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Runs after onCreate and on every return from a child screen, so counts changed there, such
     * as deleted or restored items or a reset break-in count, show up here.
     */
    override fun onResume() {
        super.onResume()
        // A guard that recreates the ViewModel if it is null; onCreate normally sets it first.
        if (viewModel == null) {
            viewModel = ViewModelProvider(this)[ContactViewModel::class.java]
        }
        if (fakePassCode == true) {
            mImageCount = FolderUtils.getFakeImageFolder(applicationContext).list()?.size.toString()
            mVideoCount = FolderUtils.getFakeVideoFolder(applicationContext).list()?.size.toString()
            mAudioCount = FolderUtils.getFakeAudioFolder(applicationContext).list()?.size.toString()
            mFileCount = FolderUtils.getFakeFileFolder(applicationContext).list()?.size.toString()
            mTrashCount = FolderUtils.getFakeTrashFolder(applicationContext).list()?.size.toString()
            mContactCount = viewModel?.getCount(if (fakePassCode) 1 else 0).toString()
        } else {
            mImageCount = FolderUtils.getImageFolder(applicationContext).list()?.size.toString()
            mVideoCount = FolderUtils.getVideoFolder(applicationContext).list()?.size.toString()
            mAudioCount = FolderUtils.getAudioFolder(applicationContext).list()?.size.toString()
            mFileCount = FolderUtils.getFileFolder(applicationContext).list()?.size.toString()
            mTrashCount = FolderUtils.getTrashFolder(applicationContext).list()?.size.toString()
            mContactCount = viewModel?.getCount(if (fakePassCode) 1 else 0).toString()
        }
        // The contact card is not rewritten here; its observer from onCreate keeps it current.
        binding.textDescriptionHideImage.text = "%s%s".format(mImageCount, getString(R.string.items_in_image))
        binding.textDescriptionHideVideo.text = "%s%s".format(mVideoCount, getString(R.string.items_in_video))
        binding.textDescriptionHideAudio.text = "%s%s".format(mAudioCount, getString(R.string.items_in_audio))
        binding.textDescriptionHideFile.text = "%s%s".format(mFileCount, getString(R.string.items_in_file))
        binding.textDescriptionTrash.text = "%s%s".format(mTrashCount, getString(R.string.items_in_trash))
        when (fakePassCode) {
            false -> {
                val breakInCount = Preferences.getBreakInCount(applicationContext)
                if (breakInCount > 0) {
                    binding.cardBreakInAlert.visibility = View.VISIBLE
                    binding.textBreakInAlertHome.text = breakInCount.toString() + getString(R.string.new_break_in)
                } else {
                    binding.cardBreakInAlert.visibility = View.GONE
                }
            }
            true -> {
                binding.cardBreakInAlert.visibility = View.GONE
            }
        }
        // The interstitial is requested at the end of each resume, so one is ready for the next
        // card tap if loading succeeds and the spacing time allows it.
        loadInterstitialAd()
    }
}
