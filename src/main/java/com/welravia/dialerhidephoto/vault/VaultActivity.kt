/*
 * Shows the files of one hidden folder as a grid and adds new ones to it. onCreate picks the
 * folder from the Type and FakePasscode extras. It also wires the fab to a system document picker,
 * whose results go to FileOperationDialog for hiding, and wires grid taps to the image viewer or
 * to an external viewer through a FileProvider Uri. updateViews lists the folder again on create
 * and on each resume, and grid positions index into the array it stores. initCall loads a native
 * ad and an interstitial unless a payload is stored; the interstitial is shown when the user
 * leaves with back.
 */
package com.welravia.dialerhidephoto.vault

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.base.BaseActivity
import com.welravia.dialerhidephoto.common.FileOperationDialog
import com.welravia.dialerhidephoto.databinding.ActivityVaultBinding
import com.welravia.dialerhidephoto.utils.FolderUtils
import com.welravia.dialerhidephoto.utils.Preferences
import com.welravia.dialerhidephoto.vault.adapter.ImageAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Legacy vault of one file type ("Type": Image, Video, Audio or File) in the old FolderUtils tree.
 * The fab picks files of that type and hides them; images open in ImageViewActivity.
 */
class VaultActivity : BaseActivity() {
    private lateinit var binding: ActivityVaultBinding
    /**
     * Image is the fallback for a missing or unknown Type, both here and in every when below.
     */
    private var type: String = "Image"
    /**
     * When true, every folder lookup uses the separate set of fake-passcode folders.
     */
    private var fakePassCode = false
    private var folder: File? = null
    /**
     * Result of folder.listFiles() from the last updateViews; null when the folder is missing or
     * cannot be listed.
     */
    private var files: Array<File>? = null
    private var nativeAd: NativeAd? = null
    /**
     * Holds an interstitial that is loaded but not yet shown; it is cleared once shown or when a
     * load fails.
     */
    private var mInterstitialAd: InterstitialAd? = null

    /**
     * Registered as a field initialiser because activity result launchers must be registered
     * before the activity reaches STARTED.
     */
    private val picker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode != RESULT_OK || data == null) return@registerForActivityResult
        val uris = ArrayList<Uri>()
        val clip = data.clipData
        // Several picks arrive in clipData and data is then ignored; a single pick may arrive only
        // in data.
        if (clip != null) for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri)
        else data.data?.let { uris.add(it) }
        hideFiles(uris)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVaultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        type = intent.getStringExtra("Type") ?: "Image"
        fakePassCode = intent.getBooleanExtra("FakePasscode", false)
        // e.g. Type "Audio" with FakePasscode true resolves to the fake audio folder; any Type
        // string other than Video, Audio or File maps to the image folders.
        folder = when (type) {
            "Video" -> if (fakePassCode) FolderUtils.getFakeVideoFolder(this) else FolderUtils.getVideoFolder(this)
            "Audio" -> if (fakePassCode) FolderUtils.getFakeAudioFolder(this) else FolderUtils.getAudioFolder(this)
            "File" -> if (fakePassCode) FolderUtils.getFakeFileFolder(this) else FolderUtils.getFileFolder(this)
            else -> if (fakePassCode) FolderUtils.getFakeImageFolder(this) else FolderUtils.getImageFolder(this)
        }
        binding.toolbar.title = type
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        binding.fab.setOnClickListener {
            val mimeType = when (type) {
                "Video" -> "video/*"
                "Audio" -> "audio/*"
                "File" -> "*/*"
                else -> "image/*"
            }
            try {
                // EXTRA_ALLOW_MULTIPLE lets the picker return several items, which then come back
                // through the clipData branch of the callback.
                picker.launch(Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType(mimeType).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, R.string.no_app_found, Toast.LENGTH_LONG).show()
            }
        }
        binding.gridview.setOnItemClickListener { _, _, position, _ ->
            val file = files?.getOrNull(position) ?: return@setOnItemClickListener
            if (type == "Image") {
                // ImageViewActivity lists the same folder in the same order, so the position matches.
                val intent = Intent(this, ImageViewActivity::class.java)
                intent.putExtra("CurrentPosition", position)
                intent.putExtra("FakePasscode", fakePassCode)
                startActivity(intent)
            } else try {
                // The authority must match a FileProvider declared as <package>.provider;
                // getUriForFile throws IllegalArgumentException otherwise, and the catch turns
                // that into the toast.
                val uri = FileProvider.getUriForFile(applicationContext, "$packageName.provider", file)
                // The read grant lets the receiving app open the content Uri.
                startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, contentResolver.getType(uri))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
            } catch (e: Exception) {
                Toast.makeText(this, R.string.no_app_found, Toast.LENGTH_LONG).show()
            }
        }
        updateViews()
    }

    override fun onResume() {
        super.onResume()
        // Listing again on resume shows files that changed while another screen was on top.
        updateViews()
    }

    override suspend fun initCall() {
        // Ad views are touched only on the main thread; the binding check covers a call that
        // arrives before onCreate has inflated the layout.
        withContext(Dispatchers.Main) {
            if (!::binding.isInitialized) return@withContext
            // A stored payload hides the native ad slot and skips both loads.
            if (Preferences.getPayload(applicationContext) == null) {
                loadInterstitialAd()
                // A native ad kept from an earlier call is shown again instead of loading a new
                // one.
                nativeAd?.let { displayNativeAd(it) } ?: loadNativeAd()
            } else binding.adLayoutNativeSmall.root.visibility = View.GONE
        }
    }

    private fun hideFiles(uris: ArrayList<Uri>) {
        // isDestroyed stops picker results that arrive after the activity is gone, since showing
        // the dialog needs the fragment manager.
        if (uris.isEmpty() || isDestroyed) return
        val (progress, success) = when (type) {
            "Video" -> R.string.hide_video to R.string.hide_video_success
            "Audio" -> R.string.hide_audio to R.string.hide_audio_success
            "File" -> R.string.hide_file to R.string.hide_file_success
            else -> R.string.hide_image to R.string.hide_image_success
        }
        // The count fills a format placeholder in both strings, e.g. picking 3 files gives both
        // messages the text "3".
        val count = uris.size.toString()
        FileOperationDialog.newInstanceHideFiles(
            "hideFiles", getString(progress).format(count), getString(success).format(count), folder, uris
        ).show(supportFragmentManager, FileOperationDialog::class.java.name)
    }

    /** Lists the folder again; called after every hide, unhide or trash operation. */
    fun updateViews() {
        if (isDestroyed) return
        files = folder?.listFiles()
        // A new adapter is built on every call rather than notifying the old one.
        binding.gridview.adapter = ImageAdapter(applicationContext, files, type)
        // The empty-state layout shows both for an empty folder and for a null listing.
        binding.layoutNoFiles.visibility = if (files.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super, so a loaded ad is shown as the screen is left.
        showInterstitialAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        nativeAd?.destroy()
        nativeAd = null
    }

    private fun loadInterstitialAd() {
        // With no configured ad id, nothing is loaded.
        val adId = Preferences.getAdJson(applicationContext)?.DV_INTERSTITIAL_VAULT ?: return
        // The stored time marks the end of a cooldown: while it is still in the future no ad
        // loads, and an ad already held is not replaced.
        if (mInterstitialAd != null || Preferences.getLastAdShownTime(applicationContext) >= System.currentTimeMillis()) return
        InterstitialAd.load(applicationContext, adId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                mInterstitialAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                mInterstitialAd = null
            }
        })
    }

    private fun showInterstitialAd() {
        mInterstitialAd?.let {
            it.show(this)
            mInterstitialAd = null
            // Stores now plus the cap, e.g. a cap of 60 seconds writes now + 60000 ms, which
            // loadInterstitialAd compares against.
            Preferences.setLastAdShownTime(
                applicationContext,
                System.currentTimeMillis() + Preferences.getADLoadCapSeconds(applicationContext) * 1000
            )
        }
    }

    private fun loadNativeAd() {
        // With no native ad id, the fallback banner is shown at once.
        val adId = Preferences.getAdJson(applicationContext)?.DV_NATIVE_VAULT ?: return showQureka()
        // The shimmer placeholder shows while the ad loads, and the ad view stays hidden until
        // displayNativeAd runs.
        binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.VISIBLE
        binding.adLayoutNativeSmall.shimmerLayoutNative.startShimmer()
        binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.GONE
        try {
            AdLoader.Builder(applicationContext, adId).forNativeAd { ad ->
                if (isDestroyed) {
                    ad.destroy()
                    return@forNativeAd
                }
                // Only one native ad is held: the previous one is destroyed before it is replaced,
                // and onDestroy releases the last.
                nativeAd?.destroy()
                nativeAd = ad
                displayNativeAd(ad)
            }.withAdListener(object : AdListener() {
                // Any load failure swaps the shimmer for the fallback banner.
                override fun onAdFailedToLoad(error: LoadAdError) = showQureka()
            }).build().loadAd(AdRequest.Builder().build())
        } catch (e: Exception) {
            showQureka()
        }
    }

    /**
     * The asset views are registered on the NativeAdView before setNativeAd so that the SDK can
     * track clicks on them.
     */
    private fun displayNativeAd(ad: NativeAd) = with(binding.adLayoutNativeSmall) {
        admobNativeAdView.headlineView = adHeadline
        admobNativeAdView.bodyView = adBody
        admobNativeAdView.callToActionView = adCallToAction
        admobNativeAdView.iconView = adAppIcon
        adHeadline.text = ad.headline
        adBody.text = ad.body
        adCallToAction.text = ad.callToAction
        // An ad with no icon clears the icon view.
        adAppIcon.setImageDrawable(ad.icon?.drawable)
        admobNativeAdView.setNativeAd(ad)
        shimmerLayoutNative.stopShimmer()
        shimmerLayoutNative.visibility = View.GONE
        admobNativeAdView.visibility = View.VISIBLE
    }

    /**
     * Hides the shimmer and the native view and shows a local banner image that opens a web page
     * in a Custom Tab when tapped.
     */
    private fun showQureka() = with(binding.adLayoutNativeSmall) {
        shimmerLayoutNative.stopShimmer()
        shimmerLayoutNative.visibility = View.GONE
        admobNativeAdView.visibility = View.GONE
        imageQurekaAd.visibility = View.VISIBLE
        Glide.with(applicationContext).load(R.drawable.qureka_small_banner).into(imageQurekaAd)
        imageQurekaAd.setOnClickListener {
            // The launch is wrapped because the device may have no app that can handle the tab.
            try {
                CustomTabsIntent.Builder().setShowTitle(true).build()
                    .launchUrl(this@VaultActivity, Uri.parse("https://892.win.qureka.com"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
