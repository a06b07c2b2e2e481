/*
 * Keeps two pieces of shared state: files, the album's plain files newest first, and selected, a
 * sorted set of positions into that list. updateViews rebuilds files and ends any selection, while
 * FilesAdapter and the action-mode callback read both. Hiding goes from the floating menu through
 * pick, which records pickType, to the picker result and hideFiles, which hands the URIs to
 * FileOperationDialog. When Preferences holds no payload, initCall loads ads: an interstitial
 * shown on back and limited by a stored next-allowed time, and a native ad that falls back to
 * showQureka.
 */
package com.welravia.dialerhidephoto.album_detail

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.view.ActionMode
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.base.BaseActivity
import com.welravia.dialerhidephoto.common.FileOperationDialog
import com.welravia.dialerhidephoto.databinding.ActivityAlbumDetailBinding
import com.welravia.dialerhidephoto.databinding.ItemFilesBinding
import com.welravia.dialerhidephoto.utils.FolderUtilsV1
import com.welravia.dialerhidephoto.utils.ImageFileFilter
import com.welravia.dialerhidephoto.utils.Preferences
import com.welravia.dialerhidephoto.vault.ImageViewV1Activity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Lists the files of one vault album ("albumPath") and hides picked files into it. Images open in
 * ImageViewV1Activity; other files open in an outside app through the FileProvider. A long press
 * starts selecting files to share, unhide, move to trash or delete.
 */
class AlbumDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityAlbumDetailBinding
    /**
     * Null when the intent carries no albumPath, which leaves the list empty.
     */
    private var folder: File? = null
    private var fakePassCode = false
    private var files: List<File> = emptyList()
    /**
     * pick sets this before opening the picker, and hideFiles reads it when the result comes back
     * to choose its strings. 1 is image, 2 video, 3 audio, and anything else a general file.
     */
    private var pickType = 1
    private var nativeAd: NativeAd? = null
    private var mInterstitialAd: InterstitialAd? = null
    private val adapter = FilesAdapter()
    /**
     * Positions into files, kept sorted so the chosen files come out in list order; cleared
     * whenever the action mode ends.
     */
    private val selected = sortedSetOf<Int>()
    private var mActionMode: ActionMode? = null

    // The system document picker returns one URI in data, or several in clipData.
    private val picker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        // A cancelled pick, or a result with no intent, hides nothing.
        if (result.resultCode != RESULT_OK || data == null) return@registerForActivityResult
        val uris = ArrayList<Uri>()
        val clip = data.clipData
        if (clip != null) for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri)
        else data.data?.let { uris.add(it) }
        // hideFiles returns at once on an empty list, as from a result with neither clipData nor
        // data.
        hideFiles(uris)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlbumDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Passed on to the image viewer, and used to choose between the real and the fake trash
        // folder.
        fakePassCode = intent.getBooleanExtra("FakePasscode", false)
        folder = intent.getStringExtra("albumPath")?.let { File(it) }
        binding.toolbar.title = folder?.name
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        binding.recyclerViewFiles.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerViewFiles.adapter = adapter
        // Sub-buttons and labels start hidden. The main button toggles them by checking whether
        // the image sub-button is visible right now.
        showFabMenu(false)
        binding.fab.setOnClickListener { showFabMenu(binding.addImageFab.visibility != View.VISIBLE) }
        binding.addImageFab.setOnClickListener { pick(1, "image/*") }
        binding.addVideoFab.setOnClickListener { pick(2, "video/*") }
        binding.addAudioFab.setOnClickListener { pick(3, "audio/*") }
        binding.addFileFab.setOnClickListener { pick(4, "*/*") }
        updateViews()
    }

    override fun onResume() {
        super.onResume()
        // Files may have been deleted, trashed or unhidden in the image viewer.
        updateViews()
    }

    override suspend fun initCall() {
        withContext(Dispatchers.Main) {
            // BaseActivity launches initCall from its own onCreate, before this class inflates
            // binding, so that first call does nothing. Later calls come when the network becomes
            // available.
            if (!::binding.isInitialized) return@withContext
            if (Preferences.getPayload(applicationContext) == null) {
                loadInterstitialAd()
                // A native ad kept from an earlier call is shown again instead of being loaded
                // anew.
                nativeAd?.let { displayNativeAd(it) } ?: loadNativeAd()
            } else binding.adLayoutNativeSmall.root.visibility = View.GONE
        }
    }

    private fun showFabMenu(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.run {
            listOf(addImageFab, addVideoFab, addAudioFab, addFileFab, addImageActionText, addVideoActionText,
                addAudioActionText, addFileActionText).forEach { it.visibility = visibility }
        }
    }

    /**
     * The menu closes and pickType is recorded before launch, so the result callback sees the type
     * that was asked for. Multiple selection is allowed, which is why the result handler reads
     * clipData.
     */
    private fun pick(type: Int, mimeType: String) {
        showFabMenu(false)
        pickType = type
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
            .setType(mimeType).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        try {
            picker.launch(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.no_app_found, Toast.LENGTH_LONG).show()
        }
    }

    private fun hideFiles(uris: ArrayList<Uri>) {
        // isDestroyed stops a dialog fragment from being shown on an activity that is already
        // gone.
        if (uris.isEmpty() || isDestroyed) return
        // Example: pickType 2 with three URIs gives count "3". That count is formatted into the
        // hide_video text shown while working and the hide_video_success text shown at the end.
        val (progress, success) = when (pickType) {
            1 -> R.string.hide_image to R.string.hide_image_success
            2 -> R.string.hide_video to R.string.hide_video_success
            3 -> R.string.hide_audio to R.string.hide_audio_success
            else -> R.string.hide_file to R.string.hide_file_success
        }
        val count = uris.size.toString()
        FileOperationDialog.newInstanceHideFiles(
            "hideFiles", getString(progress).format(count), getString(success).format(count), folder, uris
        ).show(supportFragmentManager, FileOperationDialog::class.java.name)
    }

    /** Lists the album again; called after every hide, unhide or trash operation. */
    @SuppressLint("NotifyDataSetChanged")
    fun updateViews() {
        if (isDestroyed) return
        // Finishing the action mode first clears selected through onDestroyActionMode, because old
        // positions would point at other files once the list changes.
        mActionMode?.finish()
        // Only plain files are listed, newest modification first. A missing or unreadable folder
        // makes listFiles return null, which gives an empty list and the empty-state view.
        files = folder?.listFiles()?.filter { it.isFile }?.sortedByDescending { it.lastModified() }.orEmpty()
        adapter.notifyDataSetChanged()
        binding.groupEmptyState.visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
        binding.recyclerViewFiles.visibility = if (files.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun openFile(file: File) {
        // Images open in the in-app viewer, which gets the folder path and the current file's
        // path; every other type goes to an outside app.
        if (ImageFileFilter().accept(file)) {
            val intent = Intent(this, ImageViewV1Activity::class.java)
            intent.putExtra("folderPath", folder?.absolutePath)
            intent.putExtra("currentFilePath", file.absolutePath)
            intent.putExtra("FakePasscode", fakePassCode)
            startActivity(intent)
            return
        }
        try {
            // The authority is the package name plus ".provider". Any failure here, including no
            // app for the type, ends in the same toast.
            val uri = FileProvider.getUriForFile(applicationContext, "$packageName.provider", file)
            startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, contentResolver.getType(uri))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        } catch (e: Exception) {
            Toast.makeText(this, R.string.no_app_found, Toast.LENGTH_LONG).show()
        }
    }

    private val modeCallBack = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.menu_image, menu)
            return true
        }

        // Returning false tells the framework the menu needs no update after it is created.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            // getOrNull drops positions that are no longer in files instead of throwing.
            val chosen = selected.mapNotNull { files.getOrNull(it) }
            val paths = ArrayList(chosen.map { it.absolutePath })
            when (item.itemId) {
                R.id.menu_share -> {
                    val uris = ArrayList(chosen.map { FileProvider.getUriForFile(applicationContext, "$packageName.provider", it) })
                    val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")
                        .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                    try {
                        startActivity(shareIntent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(this@AlbumDetailActivity, R.string.no_app_found, Toast.LENGTH_LONG).show()
                    }
                }
                R.id.menu_unhide -> FileOperationDialog.newInstanceUnhideFilesV1(
                    "unHideFilesV1", folder?.name, getString(R.string.unhide_file).format(paths.size.toString()),
                    getString(R.string.unhide_file_success).format(paths.size.toString()), paths
                ).show(supportFragmentManager, FileOperationDialog::class.java.name)
                // mode.finish below runs as soon as the confirm dialog appears, so deleteFiles
                // works from the chosen list captured here, not from selected.
                R.id.menu_delete -> deleteFiles(chosen)
                else -> return false
            }
            // Every handled item ends the action mode, which clears the selection.
            mode.finish()
            return true
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onDestroyActionMode(mode: ActionMode) {
            // Runs on every end of the mode: a menu action, back, or the last item being
            // deselected. The redraw hides every check flag.
            selected.clear()
            mActionMode = null
            adapter.notifyDataSetChanged()
        }
    }

    /** A long press, or a tap while selecting, toggles the file; the action mode lasts while any is selected. */
    private fun onListItemSelect(position: Int) {
        // remove returns false when the position was not selected, so one call toggles it. For
        // example, a long press on 4 adds it and a later tap on 4 removes it.
        if (!selected.remove(position)) selected.add(position)
        adapter.notifyItemChanged(position)
        // Ending the mode on an empty set runs onDestroyActionMode, which sets mActionMode to
        // null, so the title line after this does nothing.
        if (selected.isNotEmpty() && mActionMode == null) mActionMode = startSupportActionMode(modeCallBack)
        else if (selected.isEmpty()) mActionMode?.finish()
        mActionMode?.title = "${selected.size} selected"
    }

    /** As the image viewer's delete: move to trash (not from the trash album itself) or delete for good. */
    private fun deleteFiles(chosen: List<File>) {
        val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
        builder.setTitle("Delete file?")
        builder.setMessage("Are you sure want to delete it? If you Delete Permanently you will not able to restore the file but with Move To Trash you can restore the file from the Trash")
        // The trash button is offered only outside the folder named "trash"; inside it, only
        // permanent delete and cancel remain.
        if (folder?.name != "trash") {
            builder.setPositiveButton("Move to trash") { _, _ ->
                val trashDir = if (fakePassCode) FolderUtilsV1.getFakeTrashFolder(applicationContext) else FolderUtilsV1.getRealTrashFolder(applicationContext)
                FileOperationDialog.newInstanceMoveToTrashFiles(
                    "moveToTrashFiles", getString(R.string.move_image_trash).format(chosen.size.toString()),
                    getString(R.string.move_image_trash_success).format(chosen.size.toString()),
                    ArrayList(chosen.map { it.absolutePath }), trashDir.absolutePath
                ).show(supportFragmentManager, FileOperationDialog::class.java.name)
            }
        }
        // Deletes on the main thread, then updateViews lists again whatever remains in the folder.
        builder.setNeutralButton("Delete permanently") { _: DialogInterface?, _: Int ->
            chosen.forEach { it.delete() }
            updateViews()
        }
        builder.setNegativeButton("Cancel") { dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss() }
        builder.show()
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
        // Runs after the activity has begun finishing; showInterstitialAd does nothing when no ad
        // has loaded.
        showInterstitialAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released here because loadNativeAd's callback checks isDestroyed only when an ad
        // arrives.
        nativeAd?.destroy()
        nativeAd = null
    }

    private fun loadInterstitialAd() {
        // With no id in the stored ad config, no interstitial is loaded.
        val adId = Preferences.getAdJson(applicationContext)?.DV_INTERSTITIAL_ALBUM_DETAIL ?: return
        // The stored time is the earliest moment the next ad may load. showInterstitialAd sets it
        // to now plus the cap, so a 60-second cap blocks loading for 60000 ms after a show. An ad
        // that has already loaded is kept rather than loading another.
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
            // Cleared so each ad is shown once; the next one loads on a later initCall.
            mInterstitialAd = null
            Preferences.setLastAdShownTime(
                applicationContext,
                System.currentTimeMillis() + Preferences.getADLoadCapSeconds(applicationContext) * 1000
            )
        }
    }

    private fun loadNativeAd() {
        // With no native id the fallback banner is shown straight away.
        val adId = Preferences.getAdJson(applicationContext)?.DV_NATIVE_ALBUM_DETAILS ?: return showQureka()
        // A shimmer placeholder fills the slot while loading; displayNativeAd or showQureka stops
        // it.
        binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.VISIBLE
        binding.adLayoutNativeSmall.shimmerLayoutNative.startShimmer()
        binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.GONE
        try {
            AdLoader.Builder(applicationContext, adId).forNativeAd { ad ->
                if (isDestroyed) {
                    ad.destroy()
                    return@forNativeAd
                }
                nativeAd?.destroy()
                nativeAd = ad
                displayNativeAd(ad)
            }.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) = showQureka()
            }).build().loadAd(AdRequest.Builder().build())
        } catch (e: Exception) {
            showQureka()
        }
    }

    /**
     * The asset views are assigned before setNativeAd so the ad view can register clicks on the
     * headline, body, button and icon.
     */
    private fun displayNativeAd(ad: NativeAd) = with(binding.adLayoutNativeSmall) {
        admobNativeAdView.headlineView = adHeadline
        admobNativeAdView.bodyView = adBody
        admobNativeAdView.callToActionView = adCallToAction
        admobNativeAdView.iconView = adAppIcon
        adHeadline.text = ad.headline
        adBody.text = ad.body
        adCallToAction.text = ad.callToAction
        adAppIcon.setImageDrawable(ad.icon?.drawable)
        admobNativeAdView.setNativeAd(ad)
        shimmerLayoutNative.stopShimmer()
        shimmerLayoutNative.visibility = View.GONE
        admobNativeAdView.visibility = View.VISIBLE
    }

    /**
     * Fallback when no native ad can be shown: hides the placeholder and the ad view, and shows a
     * bundled banner image that opens a web page in a custom tab.
     */
    private fun showQureka() = with(binding.adLayoutNativeSmall) {
        shimmerLayoutNative.stopShimmer()
        shimmerLayoutNative.visibility = View.GONE
        admobNativeAdView.visibility = View.GONE
        imageQurekaAd.visibility = View.VISIBLE
        Glide.with(applicationContext).load(R.drawable.qureka_small_banner).into(imageQurekaAd)
        imageQurekaAd.setOnClickListener {
            try {
                CustomTabsIntent.Builder().setShowTitle(true).build()
                    .launchUrl(this@AlbumDetailActivity, Uri.parse("https://695.set.qureka.com"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads the activity's files and selected directly, so the notify calls made by the activity
     * are what refresh it.
     */
    private inner class FilesAdapter : RecyclerView.Adapter<FilesAdapter.Holder>() {
        inner class Holder(val binding: ItemFilesBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount() = files.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemFilesBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val file = files[position]
            val extension = file.extension.lowercase()
            // Video is judged by extension only; such files get a play badge and their own frame
            // through Glide.
            val isVideo = extension in listOf("mp4", "mkv", "3gp", "webm", "mov")
            holder.binding.textAlbumItemName.text = file.name
            holder.binding.imageGridviewItemVideoPlay.visibility = if (isVideo) View.VISIBLE else View.GONE
            // Images and videos show their own picture; other files show a type icon.
            val model: Any = when {
                isVideo || ImageFileFilter().accept(file) -> file
                extension in listOf("mp3", "m4a", "wav", "ogg", "aac", "flac") -> R.drawable.ic_filetype_music
                else -> R.drawable.ic_filetype_other
            }
            Glide.with(holder.binding.imageAlbumItem).load(model).centerCrop().into(holder.binding.imageAlbumItem)
            // The check flag mirrors membership in selected; notifyItemChanged in onListItemSelect
            // rebinds it.
            holder.binding.layoutItemFlag.visibility = if (position in selected) View.VISIBLE else View.INVISIBLE
            holder.binding.root.setOnClickListener {
                // bindingAdapterPosition is read at click time, so it stays current after list
                // changes. While selecting, a tap toggles the file instead of opening it.
                if (mActionMode != null) onListItemSelect(holder.bindingAdapterPosition) else openFile(file)
            }
            holder.binding.root.setOnLongClickListener {
                onListItemSelect(holder.bindingAdapterPosition)
                true
            }
        }
    }
}
