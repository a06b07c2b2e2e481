/*
 * Shows the files of a trash folder as a grid and lets the user open, share, permanently delete or
 * unhide them. Single files are handled through a tap popup; several files are handled through a
 * contextual action mode that starts on long press. The real or fake trash folder is picked from
 * the "FakePasscode" intent extra. The `files` array is the shared state: grid positions and the
 * adapter's selected keys both index into it, so every path that changes the folder re-lists it
 * and builds a new ImageAdapter. A small native ad (with a fallback banner) and an interstitial
 * are loaded alongside, gated by a payload preference and a stored next-allowed-ad time.
 */
package com.welravia.dialerhidephoto.vault

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Toast

import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.PopupMenu
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.base.BaseActivity
import com.welravia.dialerhidephoto.common.FileOperationDialog
import com.welravia.dialerhidephoto.databinding.ActivityTrashBinding
import com.welravia.dialerhidephoto.utils.FolderUtils
import com.welravia.dialerhidephoto.utils.Preferences
import com.welravia.dialerhidephoto.vault.adapter.ImageAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.io.File
import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrashActivity : BaseActivity() {
    private var mAdapter: ImageAdapter? = null
    /**
     * Snapshot of `directory.listFiles()`, in the same order as the grid. It is null when
     * `directory` is null or listing fails, and must be refreshed after any deletion so that
     * positions keep matching real files.
     */
    private var files: Array<File>? = arrayOf()
    private lateinit var binding: ActivityTrashBinding
    /**
     * Set once in onCreate and reused by every later re-listing.
     */
    private var directory: File? = null
    /**
     * Stays false unless the launching intent carries a "FakePasscode" boolean extra.
     */
    private var fakePassCode = false
    /**
     * Holds a loaded interstitial that has not been shown yet. It is cleared once the ad is shown,
     * dismissed or fails to load, so a non-null value means it is ready to show.
     */
    internal var mInterstitialAd: InterstitialAd? = null
    private var mActionMode: ActionMode? = null
    /**
     * Keeps the loaded NativeAd so initCall can redisplay it without a new request, and so
     * onDestroy can destroy it.
     */
    private var admobNativeAdView: NativeAd? = null
    /**
     * Prevents a second interstitial request while one is in flight, since `mInterstitialAd` stays
     * null until loading ends.
     */
    private var isInterstitialLoading: Boolean = false
    /**
     * Binds the ad's asset views to the native ad view before filling them in, then hands the ad
     * over with setNativeAd and swaps the shimmer placeholder for the real view. A missing body or
     * call-to-action becomes INVISIBLE, which keeps its layout space; a missing icon becomes GONE.
     */
    private fun displayNativeAd(unifiedNativeAd: NativeAd) {
        admobNativeAdView = unifiedNativeAd
        binding.adLayoutNativeSmall.admobNativeAdView.callToActionView = binding.adLayoutNativeSmall.adCallToAction
        binding.adLayoutNativeSmall.admobNativeAdView.headlineView = binding.adLayoutNativeSmall.adHeadline
        binding.adLayoutNativeSmall.admobNativeAdView.bodyView = binding.adLayoutNativeSmall.adBody
        binding.adLayoutNativeSmall.admobNativeAdView.iconView = binding.adLayoutNativeSmall.adAppIcon
        binding.adLayoutNativeSmall.adHeadline.text = admobNativeAdView?.headline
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
        // Local copy so the null check smart-casts for setNativeAd.
        val nativeAd = admobNativeAdView
        if (nativeAd != null) {
            binding.adLayoutNativeSmall.admobNativeAdView.setNativeAd(nativeAd)
            binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.GONE
            binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.VISIBLE
            binding.adLayoutNativeSmall.shimmerLayoutNative.stopShimmer()
        }
    }

    /**
     * Requests an interstitial only when all of these hold: an ad unit id is configured, no
     * payload is stored, the stored next-allowed time has passed, no ad is held and none is
     * loading. For example, with a 60-second cap an ad shown at time T blocks new loads until
     * T+60000 ms.
     */
    internal fun loadInterstitialAd() {
        val adJson = Preferences.getAdJson(applicationContext)
        // Without a configured interstitial unit id nothing is requested at all.
        val adUnitId = adJson?.DV_INTERSTITIAL_TRASH ?: return
        if (Preferences.getPayload(applicationContext) == null && Preferences.getLastAdShownTime(applicationContext) < System.currentTimeMillis() && (mInterstitialAd == null && !isInterstitialLoading)) {
            isInterstitialLoading = true
            InterstitialAd.load(
                applicationContext,
                adUnitId,
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        // The loading flag is reset on both success and failure so a later call
                        // can try again.
                        isInterstitialLoading = false
                        mInterstitialAd = interstitialAd
                        mInterstitialAd?.fullScreenContentCallback =
                            object : FullScreenContentCallback() {
                                // After the user closes the ad, the slot is cleared and the next
                                // ad is requested right away, still subject to the time gate
                                // above.
                                override fun onAdDismissedFullScreenContent() {
                                    mInterstitialAd = null
                                    loadInterstitialAd()
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                }

                                // Cleared as soon as the ad is shown so the same instance cannot
                                // be shown twice.
                                override fun onAdShowedFullScreenContent() {
                                    mInterstitialAd = null
                                }
                            }
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        isInterstitialLoading = false
                        mInterstitialAd = null
                    }
                }
            )
        }
    }

    /**
     * Shows a shimmer placeholder while a native ad loads. It falls back to showQureka when no
     * unit id is configured, when the load fails, when displaying throws, or when building the
     * request throws.
     */
    private fun loadNativeAd() {
        try {
            val adJson = Preferences.getAdJson(applicationContext)
            val adUnitId = adJson?.DV_NATIVE_TRASH

            if (adUnitId == null) {
                showQureka()
                return
            }

            binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.VISIBLE
            binding.adLayoutNativeSmall.shimmerLayoutNative.startShimmer()
            binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.GONE
            binding.adLayoutNativeSmall.imageQurekaAd.visibility = View.GONE

            val builder = AdLoader.Builder(applicationContext, adUnitId)

            // Errors while binding the ad's assets fall back to the banner rather than leaving the
            // shimmer running.
            builder.forNativeAd { unifiedNativeAd: NativeAd ->
                try {
                    displayNativeAd(unifiedNativeAd)
                } catch (e: Exception) {
                    showQureka()
                }
            }

            builder.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    showQureka()
                }
            }).build().loadAd(AdRequest.Builder().build())
        } catch (e: Exception) {
            showQureka()
        }
    }


    /**
     * Drives the multi-select mode that onListItemSelect starts. Each action reads the adapter's
     * selected keys as indices into the current `files` array, then finishes the mode.
     */
    private val modeCallBack = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.menu_image, menu)
            return true
        }

        // Returning false tells the framework the menu did not change.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }


        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.menu_delete -> {
                    val builder = MaterialAlertDialogBuilder(
                        this@TrashActivity,
                        R.style.AlertDialogTheme
                    )
                    builder.setTitle("Delete?")
                    builder.setMessage(
                        """
                                    Are you sure. You want to delete this file?
                                    """.trimIndent()
                    )
                    // Deletes every selected position from the old `files` array before
                    // re-listing, so the keys still point at the files the user saw. Files that
                    // fail to delete are skipped silently.
                    builder.setPositiveButton("Delete permanently") { dialog: DialogInterface?, which: Int ->
                        val selectedIds = mAdapter?.selectedIds
                        if (selectedIds != null) {
                            for (i in 0 until selectedIds.size()) {
                                val key = selectedIds.keyAt(i)
                                selectedIds.valueAt(i)
                                try {
                                    files?.get(key)?.delete()
                                    mode.finish()
                                    this@TrashActivity.setNullToActionMode()
                                } catch (_: Exception) {

                                }
                            }
                        }
                        // Re-listing followed by a fresh adapter drops the deleted files and also
                        // starts with an empty selection.
                        files = directory?.listFiles()
                        mAdapter = ImageAdapter(applicationContext, files, "*")
                        binding.gridview.adapter = mAdapter
                        // A null or empty listing shows the "no files" layout instead of the grid
                        // content.
                        if (files == null || files?.isEmpty()!!) {
                            binding.loutNoFiles.visibility = View.VISIBLE
                        } else {
                            binding.loutNoFiles.visibility = View.GONE
                        }

                        mode.finish()
                        this@TrashActivity.setNullToActionMode()
                    }
                    // Cancel only closes the dialog; the action mode and the selection stay as
                    // they were.
                    builder.setNegativeButton("Cancel") { dialog: DialogInterface, which: Int ->
                        dialog.cancel()
                        dialog.dismiss()
                    }
                    builder.show()
                    return true
                }

                // Collects absolute paths of the selected files. Null entries, from a missing
                // array or item, are filtered out later in unhideFiles.
                R.id.menu_unhide -> {
                    val selectedIds = mAdapter?.selectedIds
                    val pathList = ArrayList<String?>()
                    if (selectedIds != null) {
                        for (i in 0 until selectedIds.size()) {
                            val key = selectedIds.keyAt(i)
                            selectedIds.valueAt(i)
                            pathList.add(files?.get(key)?.absolutePath)
                        }
                    }
                    unhideFiles(pathList)
                    mode.finish()
                    this@TrashActivity.setNullToActionMode()
                    return true
                }

                R.id.menu_share -> {
                    val selectedIds = mAdapter?.selectedIds
                    val imagesToShare: ArrayList<Uri?> = ArrayList()
                    if (selectedIds != null) {
                        for (i in 0 until selectedIds.size()) {
                            val key = selectedIds.keyAt(i)
                            selectedIds.valueAt(i)
                            try {
                                val fileUri = files?.get(key)?.let {
                                    FileProvider.getUriForFile(
                                        applicationContext,
                                        applicationContext.packageName + ".provider",
                                        it
                                    )
                                }
                                imagesToShare.add(fileUri)
                            } catch (_: Exception) {

                            }
                        }
                    }

                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND_MULTIPLE
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Shared from Dialer Vault android app.")
                    shareIntent.type = "*/*"
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imagesToShare)
                    startActivity(shareIntent)

                    mode.finish()
                    this@TrashActivity.setNullToActionMode()
                    return true
                }

                else -> {
                    this@TrashActivity.setNullToActionMode()
                    return false
                }
            }
        }

        // Runs whenever the mode ends, including every mode.finish() above. It clears the
        // adapter's selection so the grid no longer shows checked items.
        override fun onDestroyActionMode(mode: ActionMode) {
            mAdapter?.removeSelection()
            this@TrashActivity.setNullToActionMode()
        }
    }

    /**
     * Toggles one position. It starts the action mode on the first selection, finishes it when the
     * count drops to zero, and keeps the title in step. For example, selecting two items shows "2
     * selected"; deselecting both finishes the mode, and onDestroyActionMode then clears the
     * reference.
     */
    private fun onListItemSelect(position: Int) {
        mAdapter?.toggleSelection(position) // Toggle the selection

        val hasCheckedItems = (mAdapter?.selectedCount ?: 0) > 0
        if (hasCheckedItems && mActionMode == null) mActionMode =
            startSupportActionMode(modeCallBack) else if (!hasCheckedItems && mActionMode != null) mActionMode!!.finish()
        if (mActionMode != null) mActionMode!!.title = "${mAdapter?.selectedCount} selected"
    }

    /**
     * The activity is finished by super first; the interstitial is then shown if one is ready.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        showInterstitialAd()
    }


    /**
     * Shows a ready interstitial and stores now plus the cap as the next allowed time. For
     * example, a cap of 30 gives now + 30000 ms, which loadInterstitialAd compares against.
     */
    private fun showInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd?.show(this)
            Preferences.setLastAdShownTime(
                applicationContext,
                System.currentTimeMillis() + (Preferences.getADLoadCapSeconds(applicationContext) * 1000)
            )
        }
    }


    /**
     * Fallback for the native slot: stops and hides the shimmer, hides the ad view and shows a
     * local banner image. Tapping the banner opens a Custom Tab, and any exception from launching
     * it is only printed.
     */
    private fun showQureka() {
        binding.adLayoutNativeSmall.shimmerLayoutNative.stopShimmer()
        binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.GONE
        binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.GONE
        binding.adLayoutNativeSmall.imageQurekaAd.visibility = View.VISIBLE
        Glide.with(applicationContext)
            .load(R.drawable.qureka_small_banner)
            .into(binding.adLayoutNativeSmall.imageQurekaAd)
        binding.adLayoutNativeSmall.imageQurekaAd.setOnClickListener {
            try {
                val builder = CustomTabsIntent.Builder()
                builder.setInstantAppsEnabled(true)
                builder.setUrlBarHidingEnabled(true)
                builder.setShowTitle(true)
                val customTabsIntent: CustomTabsIntent = builder.build()
                customTabsIntent.launchUrl(
                    this@TrashActivity,
                    Uri.parse("https://695.set.qureka.com")
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Hands the given paths to FileOperationDialog for unhiding into the external file folder. It
     * returns early if the activity is already destroyed, because showing a fragment then would
     * fail.
     */
    private fun unhideFiles(paths: ArrayList<String?>) {
        if (isDestroyed) return
        // Both messages are formatted with `paths.size`, the count before null paths are filtered
        // out below.
        val message = String.format(
            getString(R.string.unhide_file),
            paths.size.toString()
        )
        val completedMessage = String.format(
            getString(R.string.unhide_file_success),
            paths.size.toString()
        )
        val dialog = FileOperationDialog.newInstanceUnhideFiles(
            "unHideFiles", message, completedMessage, FolderUtils.getExternalFileFolder(),
            ArrayList(paths.filterNotNull()), "*"
        )
        // The dialog is tagged with its class name in the support fragment manager.
        dialog.show(supportFragmentManager, FileOperationDialog::class.java.name)
    }

    /**
     * Runs on the main dispatcher because it touches views. It does nothing until onCreate has
     * inflated the binding. If a native ad is already held it is shown again instead of requesting
     * a new one; with a payload stored, the whole ad container is hidden.
     */
    override suspend fun initCall() {
        withContext(Dispatchers.Main) {
            if (!::binding.isInitialized) return@withContext
            loadInterstitialAd()
            if (Preferences.getPayload(applicationContext) == null) {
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

    /**
     * Builds the toolbar, picks the real or fake trash folder, lists it and wires tap and
     * long-press handling on the grid.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTrashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title = "Trash"
        setSupportActionBar(binding.toolbar)

        if (supportActionBar != null) {
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        }
        if (intent.hasExtra("FakePasscode")) {
            fakePassCode = intent.getBooleanExtra("FakePasscode", false)
        }
        // Chosen once here, so every later re-listing stays on the same kind of trash folder.
        directory = if (fakePassCode) {
            FolderUtils.getFakeTrashFolder(applicationContext)
        } else {
            FolderUtils.getTrashFolder(applicationContext)
        }
        files = directory?.listFiles()
        val context = this
        // Long press enters or extends selection; returning true consumes the event so the tap
        // listener does not also fire.
        binding.gridview.setOnItemLongClickListener { parent, view, position, id ->
            context.onListItemSelect(position)
            true
        }

        // With no files, no adapter is set and only the empty-state layout is shown.
        if (files == null || files?.isEmpty()!!) {

            binding.loutNoFiles.visibility = View.VISIBLE
        } else {

            mAdapter = ImageAdapter(applicationContext, files, "*")
            binding.gridview.adapter = mAdapter
            binding.loutNoFiles.visibility = View.GONE
        }
        // Outside selection mode a tap opens a per-file popup; inside it, a tap toggles that
        // position just like a long press.
        binding.gridview.onItemClickListener =
            AdapterView.OnItemClickListener { _, v, position, _ ->
                if (context.mActionMode == null) {
                    var clickedFile: File? = null
                    // A position that is out of range for the current array leaves `clickedFile`
                    // null, and then every menu action does nothing.
                    try {
                        clickedFile = files?.get(position)
                    } catch (_: Exception) {
                    }
                    val tappedFile = clickedFile
                    val popup =
                        PopupMenu(context, v)
                    popup.menuInflater
                        .inflate(R.menu.menu_hide_controll, popup.menu)
                    popup.setOnMenuItemClickListener { item ->
                        when (item.itemId) {
                            R.id.menu_open -> {
                                if (tappedFile != null) {
                                    // The content URI lets other apps read the file without direct
                                    // access to the trash folder path.
                                    val uri = FileProvider.getUriForFile(
                                        applicationContext,
                                        applicationContext.packageName + ".provider",
                                        tappedFile
                                    )
                                    val intent = Intent()
                                    intent.action = Intent.ACTION_VIEW
                                    // Grants the receiving app read access to the URI; the MIME
                                    // type comes from the content resolver.
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        intent.setDataAndType(
                                            uri,
                                            uri?.let(contentResolver::getType)
                                        )
                                    } else {
                                        intent.setDataAndType(
                                            uri,
                                            uri?.let(contentResolver::getType)
                                        )
                                    }
                                    try {
                                        startActivity(intent)
                                    } catch (e: ActivityNotFoundException) {
                                        Toast.makeText(
                                            context,
                                            "No application found to open this file.",
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                }
                                true
                            }

                            R.id.menu_share -> {
                                if (tappedFile != null) {
                                    val uri = FileProvider.getUriForFile(
                                        applicationContext,
                                        applicationContext.packageName + ".provider",
                                        tappedFile
                                    )
                                    val intent = Intent()
                                    intent.action = Intent.ACTION_SEND
                                    // The type is taken from the content resolver, so the chooser
                                    // offers apps matching the file's kind.
                                    intent.type = uri?.let(contentResolver::getType)
                                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                                    try {
                                        startActivity(intent)
                                    } catch (e: ActivityNotFoundException) {
                                        Toast.makeText(
                                            context,
                                            "No application found to open this file.",
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                }
                                true
                            }

                            R.id.menu_delete -> {
                                if (tappedFile != null) {
                                    val builder = MaterialAlertDialogBuilder(
                                        context,
                                        R.style.AlertDialogTheme
                                    )
                                    builder.setTitle("Delete?")
                                    builder.setMessage(
                                        """
                                    Are you sure, You want to delete this file?
                                    """.trimIndent()
                                    )
                                    // Deletes the single file and then rebuilds the listing and
                                    // the adapter so positions match the new array.
                                    builder.setPositiveButton("Delete permanently") { _: DialogInterface, _: Int ->
                                        tappedFile.delete()
                                        files = directory?.listFiles()
                                        mAdapter =
                                            ImageAdapter(applicationContext, files, "*")
                                        binding.gridview.adapter = mAdapter
                                        if (files == null || files!!.isEmpty()) {
                                            binding.loutNoFiles.visibility = View.VISIBLE
                                        } else {
                                            binding.loutNoFiles.visibility = View.GONE
                                        }
                                    }
                                    builder.setNegativeButton("Cancel") { dialog: DialogInterface, _: Int ->
                                        dialog.cancel()
                                        dialog.dismiss()
                                    }
                                    builder.show()
                                }
                                true
                            }
                            // Unhides just the tapped file through the same dialog flow used for
                            // multi-select.
                            R.id.menu_unhide -> {
                                if (tappedFile != null) {
                                    unhideFiles(arrayListOf(tappedFile.absolutePath))
                                }
                                true
                            }

                            else -> true
                        }
                    }
                    // Must run before show() so the icons are already moved into the item titles
                    // when the popup draws.
                    insertMenuItemIcons(popup)
                    popup.show()
                } else {
                    context.onListItemSelect(position)
                }
            }
    }

    /**
     * Releases the native ad's resources and drops the reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (admobNativeAdView != null) {
            admobNativeAdView?.destroy()
            admobNativeAdView = null
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow goes through onBackPressed, so it also finishes the activity and
        // may show the interstitial.
        if (item.itemId == android.R.id.home) {

            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Re-lists the folder each time the activity returns to the foreground, so changes made
     * elsewhere show up. It also tries to load an interstitial if the gate allows.
     */
    override fun onResume() {
        super.onResume()
        if (fakePassCode) {
            FolderUtils.getTrashFolder(applicationContext)
        } else {
            FolderUtils.getFakeTrashFolder(applicationContext)
        }
        files = directory?.listFiles()

        if (files == null || files?.isEmpty()!!) {

            binding.loutNoFiles.visibility = View.VISIBLE
        } else {

            mAdapter = ImageAdapter(applicationContext, files, "*")
            binding.gridview.adapter = mAdapter
            binding.loutNoFiles.visibility = View.GONE
        }
        loadInterstitialAd()
    }

    /**
     * Public refresh: unlike onResume, it always installs a new adapter, even for an empty
     * listing, and then shows a ready interstitial. It does nothing once the activity is
     * destroyed.
     */
    fun updateViews() {
        if (isDestroyed)
            return
        files = directory?.listFiles()
        mAdapter = ImageAdapter(applicationContext, files, "*")
        binding.gridview.adapter = mAdapter
        if (files == null || files?.isEmpty()!!) {
            binding.loutNoFiles.visibility = View.VISIBLE
        } else {
            binding.loutNoFiles.visibility = View.GONE
        }
        showInterstitialAd()
    }

    /**
     * Only drops the reference; it does not finish the mode. Callers finish the mode themselves,
     * and onDestroyActionMode also calls this.
     */
    fun setNullToActionMode() {
        if (mActionMode != null) mActionMode = null
    }

    companion object {
        /**
         * Returns true at the first item that has an icon, and false for an empty menu.
         */
        private fun hasIcon(menu: Menu): Boolean {
            var i = 0
            val count = menu.size()
            while (i < count) {
                if (menu.getItem(i).icon != null) return true
                i++
            }
            return false
        }

        /**
         * Popup menus do not draw item icons here, so the icon is embedded in the title instead.
         * The title gets seven leading spaces, and the second character (span 1..2) is replaced by
         * the icon at 48×48 px. The item's own icon is then cleared. Items without an icon get a
         * transparent drawable so their text lines up with the others.
         */
        private fun insertMenuItemIcon(menuItem: MenuItem) {
            val icon = menuItem.icon ?: ColorDrawable(Color.TRANSPARENT)
            icon.setBounds(0, 0, 48, 48)
            val imageSpan = ImageSpan(icon)
            val insetTitle = SpannableStringBuilder("       " + menuItem.title)
            insetTitle.setSpan(imageSpan, 1, 2, 0)
            menuItem.title = insetTitle
            menuItem.icon = null
        }

        /**
         * Converts every item only when at least one item has an icon; otherwise the titles are
         * left unpadded.
         */
        fun insertMenuItemIcons(popupMenu: PopupMenu) {
            val menu = popupMenu.menu
            if (hasIcon(menu)) {
                for (i in 0 until menu.size()) {
                    insertMenuItemIcon(menu.getItem(i))
                }
            }
        }
    }
}
