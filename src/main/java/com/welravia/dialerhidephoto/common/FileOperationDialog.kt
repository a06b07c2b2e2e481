/*
 * Runs one long file operation behind a dialog that cannot be cancelled, while a native ad or a
 * fallback banner fills the ad block. The operations are hiding picked files into a hidableFolder,
 * restoring hidden files to shared storage, and moving files to a trash or album folder. One of
 * the companion factories writes operationType and the other inputs as arguments. onViewCreated
 * reads operationType and starts the matching worker, which runs on a lifecycleScope IO coroutine
 * and reports each file through updateFilesCount. For hiding, content URIs first go through
 * HandlePathOz, and its onRequestHandlePathOz callback passes the resolved files to hideFilesV1.
 * The restore and hide workers finish by calling their done function on the main thread.
 */
package com.welravia.dialerhidephoto.common

import android.app.Activity
import android.content.ContentValues
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import br.com.onimur.handlepathoz.HandlePathOz
import br.com.onimur.handlepathoz.HandlePathOzListener
import br.com.onimur.handlepathoz.model.PathOz
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.databinding.FragmentDialogLoaderBinding
import com.welravia.dialerhidephoto.databinding.LayoutAdNativeBinding
import com.welravia.dialerhidephoto.utils.FileUtils
import com.welravia.dialerhidephoto.utils.FolderUtilsV1
import com.welravia.dialerhidephoto.utils.FunctionHelper
import com.welravia.dialerhidephoto.utils.Preferences
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.collections.randomOrNull

/**
 * Implements HandlePathOzListener.MultipleUri so the path resolution started in hideFilesV2
 * reports back to this same instance. Each operation reads its inputs from arguments, so an
 * instance must come from a companion factory. A bare instance has no operationType and starts no
 * work.
 */
class FileOperationDialog : DialogFragment(), HandlePathOzListener.MultipleUri {

    /**
     * Set in onCreateView. The IO workers reach it only through updateFilesCount and
     * updateViewToDone, which both switch to the main thread and check isAdded first.
     */
    private lateinit var binding: FragmentDialogLoaderBinding
    /**
     * Holds the NativeAd now bound to the layout. A newer ad destroys it before replacing it, and
     * onDestroy releases it.
     */
    private var admobNativeAdView: NativeAd? = null
    /**
     * Stays null when no activity was attached in onCreateView, and then hideFilesV2 starts no
     * path resolution.
     */
    private var handlePathOz: HandlePathOz? = null
    /**
     * The orientation the activity requested before this dialog locked it. onDestroyView puts it
     * back.
     */
    private var originalScreenOrientationFlag: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_TITLE removes the dialog's title bar, and the custom dialog theme styles the
        // rest of the window.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog_Custom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The listener passed here is this fragment, so the paths that getListRealPath resolves
        // arrive in onRequestHandlePathOz.
        handlePathOz = activity?.let { HandlePathOz(it, this@FileOperationDialog) }
        // Saved before the lock below so onDestroyView can restore the exact earlier request.
        // Without an activity the saved value is 0.
        originalScreenOrientationFlag = activity?.requestedOrientation ?: 0
        // NOSENSOR ignores the rotation sensor for as long as this view exists, which covers the
        // time the copy loops usually run.
        activity?.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_NOSENSOR // lock orientation while loading
        // Inflated without a parent. The dialog window gets its size in onStart.
        binding = FragmentDialogLoaderBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the SDK resources held by the last bound ad. onDestroyView has already run by this
        // point.
        admobNativeAdView?.destroy()
        admobNativeAdView = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, even while a worker is still running. lifecycleScope
        // follows the fragment and not its view, so the coroutine can go on after this.
        activity?.requestedOrientation = originalScreenOrientationFlag
        // release orientation lock
    }

    /**
     * Receives the real paths that HandlePathOz resolved for the uriList URIs. It returns early if
     * the fragment was detached in the meantime, because hideFilesV1 needs arguments and
     * lifecycleScope. Every PathOz becomes a File whether or not that path exists; hideFilesV1
     * then marks any file it cannot open as a failed copy.
     */
    override fun onRequestHandlePathOz(listPathOz: List<PathOz>, tr: Throwable?) {
        if (!isAdded) return
        val files: ArrayList<File> = arrayListOf()
        listPathOz.forEach { pathOz ->
            val file = File(pathOz.path)
            files.add(file)
        }
        // An empty list, for example when nothing could be resolved, shows the can_not_hide_files
        // toast. The dialog stays open in its loading state.
        if (files.isNotEmpty()) {
            hideFilesV1(files)
        } else {
            Toast.makeText(
                activity,
                getString(R.string.can_not_hide_files),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists only once the dialog has been created.
        // The window is set to full width and a height that wraps its content.
        dialog?.apply {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Without cancel, neither back press nor an outside touch closes the dialog. The close
            // button below calls dismiss.
            setCancelable(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When Preferences.getPayload returns a value, no ad is requested and the ad block is
        // removed. Otherwise one of three dialog ad unit ids is picked at random.
        if (Preferences.getPayload(activity) == null) {
            activity?.let {
                // The list always has three entries, so randomOrNull always returns one of them.
                // That entry may itself be null, for example when getAdJson returns null, and the
                // let then skips the ad request.
                arrayListOf(
                    Preferences.getAdJson(it)?.DV_NATIVE_DIALOG_1,
                    Preferences.getAdJson(it)?.DV_NATIVE_DIALOG_2,
                    Preferences.getAdJson(it)?.DV_NATIVE_DIALOG_3
                ).randomOrNull()?.let { id ->
                    showNativeAd(it, binding.adLayoutNative, id)
                }
            }
        } else {
            // stopShimmer ends the placeholder animation, and GONE removes the space the ad block
            // takes.
            binding.adLayoutNative.shimmerLayoutNative.stopShimmer()
            binding.adLayoutNative.root.visibility = View.GONE
        }

        // The title comes from the factory arguments. A missing key sets null, which leaves the
        // text empty.
        binding.textStatus.text = arguments?.getString("title")

        // The button becomes visible in updateViewToDone.
        binding.buttonClose.setOnClickListener {
            dismiss()
        }

        // Maps operationType to a worker. The value hideFiles runs hideFilesV2, which resolves
        // URIs first and does not call hideFiles. Any other value, or none, starts nothing, and
        // the dialog keeps its loading state.
        when (arguments?.getString("operationType")) {
            "unHideFiles" -> {
                unHideFiles()
            }

            "hideFiles" -> {
                hideFilesV2()
            }

            "moveToTrashFiles" -> {
                moveToTrashFiles()
            }

            "unHideFilesV1" -> {
                unHideFilesV1()
            }
        }
    }

    /**
     * Loads one native ad for the given unit id into the ad block and shows an animated
     * placeholder while it loads. On success each asset is bound to the NativeAdView. A load
     * failure, or an exception while building the request or binding the ad, replaces the block
     * with a fixed banner image that opens a web page in a Custom Tab. The callbacks use the
     * activity passed in, so they check isDestroyed on that object.
     */
    private fun showNativeAd(activity: Activity, adLayoutNative: LayoutAdNativeBinding, admobId: String) {
        try {
            // The placeholder is visible and animated while the request is in flight. The real ad
            // view stays hidden until an ad has been bound.
            adLayoutNative.shimmerLayoutNative.visibility = View.VISIBLE
            adLayoutNative.shimmerLayoutNative.startShimmer()
            adLayoutNative.admobNativeAdView.visibility = View.GONE
            val builder = AdLoader.Builder(activity, admobId)
            // Runs when an ad arrives. If the fragment is no longer added by then, the ad is not
            // bound.
            builder.forNativeAd { ad ->
                if (isAdded) {
                    try {
                        // A destroyed activity cannot show the ad, so the ad is destroyed at once
                        // and no views are touched.
                        if (activity.isDestroyed) {
                            ad.destroy()
                            return@forNativeAd
                        }
                        // Destroys any earlier ad before keeping the new one, so this fragment
                        // holds at most one live NativeAd.
                        admobNativeAdView?.destroy()
                        admobNativeAdView = ad
                        // Registers each asset view with the NativeAdView so the SDK knows which
                        // view shows which asset. This has to happen before setNativeAd below.
                        adLayoutNative.admobNativeAdView.callToActionView = adLayoutNative.adCallToAction
                        adLayoutNative.admobNativeAdView.headlineView = adLayoutNative.adHeadline
                        adLayoutNative.admobNativeAdView.bodyView = adLayoutNative.adBody
                        adLayoutNative.admobNativeAdView.iconView = adLayoutNative.adAppIcon
                        adLayoutNative.admobNativeAdView.priceView = adLayoutNative.adPrice
                        adLayoutNative.admobNativeAdView.storeView = adLayoutNative.adStore
                        adLayoutNative.admobNativeAdView.starRatingView = adLayoutNative.adStars
                        adLayoutNative.admobNativeAdView.advertiserView = adLayoutNative.adAdvertiser
                        adLayoutNative.admobNativeAdView.mediaView = adLayoutNative.adMedia
                        // The headline is set without a null check, so a null headline just leaves
                        // the view empty.
                        adLayoutNative.adHeadline.text = admobNativeAdView?.headline
                        // For optional text assets, a missing value makes the view INVISIBLE,
                        // which keeps its space in the layout. A missing icon uses GONE instead
                        // and collapses.
                        if (admobNativeAdView?.body == null) {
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
                            if (isAdded) {
                                // Glide loads the icon drawable into the ImageView, bound to the
                                // activity's lifecycle.
                                Glide.with(activity).load(admobNativeAdView?.icon?.drawable)
                                    .into(
                                        adLayoutNative.adAppIcon
                                    )
                            }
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
                        // starRating is a nullable Double, and both null and NaN hide the stars. A
                        // rating of 4.5 is shown as 4.5F.
                        if (admobNativeAdView?.starRating == null) {
                            adLayoutNative.adStars.visibility = View.INVISIBLE
                        } else if (admobNativeAdView?.starRating?.isNaN() == true) {
                            adLayoutNative.adStars.visibility = View.INVISIBLE
                        } else {
                            adLayoutNative.adStars.rating = admobNativeAdView?.starRating?.toFloat() ?: 5F
                            adLayoutNative.adStars.visibility = View.VISIBLE
                        }
                        if (admobNativeAdView?.advertiser == null) {
                            adLayoutNative.adAdvertiser.visibility = View.INVISIBLE
                        } else {
                            adLayoutNative.adAdvertiser.text = admobNativeAdView?.advertiser
                            adLayoutNative.adAdvertiser.visibility = View.VISIBLE
                        }
                        // setNativeAd registers the ad with the view once every asset is filled.
                        // Only then is the placeholder swapped for the ad view and its animation
                        // stopped.
                        admobNativeAdView?.let {
                            adLayoutNative.admobNativeAdView.setNativeAd(it)
                            adLayoutNative.shimmerLayoutNative.visibility = View.GONE
                            adLayoutNative.admobNativeAdView.visibility = View.VISIBLE
                            adLayoutNative.shimmerLayoutNative.stopShimmer()
                        }
                    } catch (e: Exception) {
                        // Any exception while binding falls back to the static banner, the same
                        // way a load failure does in onAdFailedToLoad.
                        adLayoutNative.shimmerLayoutNative.stopShimmer()
                        adLayoutNative.shimmerLayoutNative.visibility = View.GONE
                        adLayoutNative.admobNativeAdView.visibility = View.GONE
                        adLayoutNative.imageQurekaAd.visibility = View.VISIBLE
                        // Glide rejects a destroyed activity, so the image load is skipped in that
                        // case. The click listener is set either way.
                        if (!activity.isDestroyed)
                            Glide.with(activity).load(R.drawable.qureka_big_banner).into(
                                adLayoutNative.imageQurekaAd
                            )
                        adLayoutNative.imageQurekaAd.setOnClickListener {
                            try {
                                // Opens the fixed address in a Custom Tab with instant apps
                                // allowed, a URL bar that hides on scroll, and the page title
                                // shown. Any exception from building or launching the tab is
                                // printed and dropped.
                                val builder = CustomTabsIntent.Builder()
                                builder.setInstantAppsEnabled(true)
                                builder.setUrlBarHidingEnabled(true)
                                builder.setShowTitle(true)
                                val customTabsIntent = builder.build()
                                customTabsIntent.launchUrl(activity, Uri.parse("https://695.set.qureka.com"))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
            // Video creatives start muted.
            val videoOptions: VideoOptions = VideoOptions.Builder().setStartMuted(true).build()
            val adOptions: NativeAdOptions =
                NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
            builder.withNativeAdOptions(adOptions)
            // A failed load swaps the placeholder for the same fallback banner, but only while the
            // fragment is added.
            builder.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    if (isAdded) {
                        adLayoutNative.shimmerLayoutNative.stopShimmer()
                        adLayoutNative.shimmerLayoutNative.visibility = View.GONE
                        adLayoutNative.admobNativeAdView.visibility = View.GONE
                        adLayoutNative.imageQurekaAd.visibility = View.VISIBLE
                        if (!activity.isDestroyed)
                            Glide.with(activity).load(R.drawable.qureka_big_banner).into(
                                adLayoutNative.imageQurekaAd
                            )
                        adLayoutNative.imageQurekaAd.setOnClickListener {
                            try {
                                val builder = CustomTabsIntent.Builder()
                                builder.setInstantAppsEnabled(true)
                                builder.setUrlBarHidingEnabled(true)
                                builder.setShowTitle(true)
                                val customTabsIntent = builder.build()
                                customTabsIntent.launchUrl(activity, Uri.parse("https://695.set.qureka.com"))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }).build().loadAd(AdRequest.Builder().build())
        } catch (e: Exception) {
            // Reached when building or starting the request throws. It shows the same fallback
            // banner as the callbacks, here without an isAdded check.
            adLayoutNative.shimmerLayoutNative.stopShimmer()
            adLayoutNative.shimmerLayoutNative.visibility = View.GONE
            adLayoutNative.admobNativeAdView.visibility = View.GONE
            adLayoutNative.imageQurekaAd.visibility = View.VISIBLE
            if (!activity.isDestroyed)
                Glide.with(activity).load(R.drawable.qureka_big_banner).into(adLayoutNative.imageQurekaAd)
            adLayoutNative.imageQurekaAd.setOnClickListener {
                try {
                    val builder = CustomTabsIntent.Builder()
                    builder.setInstantAppsEnabled(true)
                    builder.setUrlBarHidingEnabled(true)
                    builder.setShowTitle(true)
                    val customTabsIntent = builder.build()
                    customTabsIntent.launchUrl(activity, Uri.parse("https://695.set.qureka.com"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Adds the fragment with commitAllowingStateLoss, so showing it after the host has saved its
     * state does not throw. An IllegalStateException from the transaction is printed instead of
     * reaching the caller. The base show is not called.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }


    /**
     * Switches the dialog to its finished state on the main thread: the success message replaces
     * the title, progress is hidden, the close button appears, and the success animation loops
     * without end. Nothing changes if the fragment has been detached by the time the main
     * dispatcher runs the block.
     */
    internal suspend fun updateViewToDone() {
        withContext(Dispatchers.Main) {
            if (isAdded) {
                binding.textStatus.text = arguments?.getString("success_message")
                binding.progressBar.visibility = View.GONE
                binding.textProgress.visibility = View.GONE
                binding.buttonClose.visibility = View.VISIBLE
                binding.animationViewLoading.visibility = View.GONE
                binding.animationViewSuccess.setAnimation(R.raw.success)
                binding.animationViewSuccess.repeatCount = LottieDrawable.INFINITE
                binding.animationViewSuccess.playAnimation()
            }
        }
    }

    /**
     * Reports progress from the IO workers. Index 0 makes the bar indeterminate before any file is
     * done, and later calls set a percentage by integer division, so 3 of 8 gives 300 / 8 = 37.
     * isAdded is checked before the switch to the main thread, and a detached fragment makes the
     * call return without suspending. Callers pass a non-empty total; a nonzero index with a total
     * of 0 would throw ArithmeticException.
     */
    internal suspend fun updateFilesCount(currentIndex: Int, totalSize: Int) {
        if (isAdded) {
            withContext(Dispatchers.Main) {
                if (currentIndex == 0) {
                    binding.progressBar.isIndeterminate = true
                } else {
                    binding.progressBar.isIndeterminate = false
                    // Example: the final call with 8 of 8 gives 800 / 8 = 100, a full bar.
                    binding.progressBar.progress = currentIndex * 100 / totalSize
                }
                binding.textProgress.text =
                    String.format(
                        getString(R.string.file_number_process),
                        currentIndex.toString(),
                        totalSize.toString()
                    )
            }
        }
    }

    /**
     * This restores hidden files out of the vault, branching on intentType. On API 30+ each file
     * is inserted into MediaStore under DCIM/WelraVia/image, DCIM/WelraVia/video,
     * Music/WelraVia/audio, or Documents/WelraVia/file. Below API 30 each file is copied
     * into hidableExternalFolder and then media-scanned. The source is deleted only after its copy
     * has been written.
     */
    private fun unHideFiles() {
        // All inputs are read on the calling thread before the coroutine starts. A null or empty
        // filePaths list touches no file, and only unHideFilesDone runs.
        val files: ArrayList<String>? = arguments?.getStringArrayList("filePaths")

        // Used only by the copies for versions below API 30.
        val targetFolder =
            arguments?.getString("hidableExternalFolder")
                ?.let { File(it) }
        // Chooses the MediaStore collection and the folder. Anything other than image, video or
        // audio goes to the documents branch, including the string null that
        // newInstanceUnhideFiles writes for a null type.
        val intentType = arguments?.getString("intentType")

        if (isAdded) {
            // lifecycleScope cancels this coroutine when the fragment is destroyed. The copies
            // themselves block the IO thread, so cancellation can only take effect at suspension
            // points such as the withContext in updateFilesCount.
            lifecycleScope.launch(Dispatchers.IO) {
                if (intentType.equals("image", ignoreCase = true)) {

                    if (files != null) {
                        if (files.isNotEmpty()) {
                            // Index 0 puts the bar into indeterminate mode before the first copy
                            // starts.
                            updateFilesCount(0, files.size)
                            var i = 0
                            files.forEach {
                                // i counts every path, including ones that no longer exist, so the
                                // last updateFilesCount call reports the full total.
                                ++i
                                val file = File(it)
                                if (file.exists()) {
                                    val mimeType = FunctionHelper.getMimeType(file, activity)
                                    val options = BitmapFactory.Options()
                                    // The whole image is decoded only to read its width and height
                                    // for the MediaStore row. A file that does not decode returns
                                    // null and is skipped, so it stays where it is, though it is
                                    // still counted.
                                    val bitmap = BitmapFactory.decodeFile(file.absolutePath, options)
                                    if (bitmap != null) {
                                        // API 30 and up insert a MediaStore row and write through
                                        // it. Older versions copy with java.io into targetFolder
                                        // and then run a media scan.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                            val imageCollection =
                                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                            // DATE_ADDED is divided by 1000 to give seconds.
                                            // RELATIVE_PATH puts the image in a fixed subfolder of
                                            // DCIM.
                                            val newImageDetails = ContentValues().apply {
                                                put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
                                                put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                                                put(MediaStore.MediaColumns.WIDTH, bitmap.width)
                                                put(MediaStore.MediaColumns.HEIGHT, bitmap.height)
                                                put(
                                                    MediaStore.MediaColumns.DATE_ADDED,
                                                    System.currentTimeMillis() / 1000
                                                )
                                                put(
                                                    MediaStore.MediaColumns.DATE_MODIFIED,
                                                    System.currentTimeMillis()
                                                )
                                                put(
                                                    MediaStore.MediaColumns.DATE_TAKEN,
                                                    System.currentTimeMillis()
                                                )
                                                put(
                                                    MediaStore.MediaColumns.RELATIVE_PATH,
                                                    Environment.DIRECTORY_DCIM + File.separator + "WelraVia" + File.separator + "image"
                                                )
                                            }
                                            // insert creates the row and returns its content URI.
                                            // A null result or an exception leaves the source file
                                            // untouched.
                                            var targetUri: Uri? = null
                                            try {
                                                targetUri =
                                                    activity?.contentResolver?.insert(
                                                        imageCollection,
                                                        newImageDetails
                                                    )
                                            } catch (ignored: Exception) {
                                            }
                                            if (targetUri != null) {
                                                try {
                                                    // Copies in 1024-byte chunks into the descriptor
                                                    // opened for writing. The source is deleted only
                                                    // after read returns -1 and the output is flushed.
                                                    activity?.contentResolver?.openFileDescriptor(
                                                        targetUri, "w"
                                                    ).use { descriptor ->
                                                        if (descriptor != null) {
                                                            FileOutputStream(
                                                                descriptor.fileDescriptor
                                                            ).use { out ->
                                                                FileInputStream(file).use { input ->
                                                                    val buf =
                                                                        ByteArray(1024)
                                                                    var bytesRead: Int
                                                                    var total: Long =
                                                                        0
                                                                    var percent: Int
                                                                    while ((input.read(buf)
                                                                            .also { bytesRead = it }) != -1
                                                                    ) {
                                                                        total += bytesRead.toLong()
                                                                        try {
                                                                            // Computes each chunk's share of the file length;
                                                                            // with a 2048-byte file the first chunk gives 100 *
                                                                            // 1024 / 2048 = 50. If file.length() reports 0 while
                                                                            // bytes are still being read, the Long division
                                                                            // throws ArithmeticException, and the catch drops
                                                                            // it.
                                                                            percent =
                                                                                (100 * total / file.length()).toInt()
                                                                        } catch (ex: ArithmeticException) {
                                                                        }
                                                                        out.write(buf, 0, bytesRead)
                                                                    }
                                                                    out.flush()
                                                                    out.close()
                                                                    input.close()
                                                                    file.delete()
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Reuses the ContentValues to set only IS_PENDING to
                                                    // 0 on the new row, after the data has been written.
                                                    // An exception anywhere in this block is dropped,
                                                    // and the loop moves on to the next path.
                                                    newImageDetails.clear()
                                                    newImageDetails.put(
                                                        MediaStore.Images.Media.IS_PENDING,
                                                        0
                                                    )
                                                    activity?.contentResolver?.update(
                                                        targetUri, newImageDetails, null, null
                                                    )
                                                } catch (ignored: Exception) {
                                                }
                                            }
                                        } else {
                                            // This is the pre-API 30 path. It writes straight into
                                            // targetFolder with the original file name, and replaces any
                                            // existing file of that name. If targetFolder is null,
                                            // File(null, name) resolves relative to the process
                                            // working directory.
                                            try {
                                                val targetFile =
                                                    File(targetFolder, file.name)
                                                // Opening the output creates or truncates the
                                                // target. A failure here, such as a folder that does
                                                // not exist, is caught by the outer catch, and the
                                                // source is left in place.
                                                val targetStream =
                                                    FileOutputStream(targetFile)
                                                try {
                                                    targetStream.use {
                                                        FileInputStream(file).use { input ->
                                                            val buf =
                                                                ByteArray(1024)
                                                            var bytesRead: Int
                                                            var total: Long =
                                                                0
                                                            var percent: Int
                                                            while ((input.read(buf)
                                                                    .also { bytesRead = it }) != -1
                                                            ) {
                                                                total += bytesRead.toLong()
                                                                try {
                                                                    percent =
                                                                        (100 * total / file.length()).toInt()
                                                                } catch (ex: ArithmeticException) {
                                                                }
                                                                targetStream.write(
                                                                    buf,
                                                                    0,
                                                                    bytesRead
                                                                )
                                                            }
                                                            targetStream.flush()
                                                            targetStream.close()
                                                            input.close()
                                                            // The source is deleted only after the loop has
                                                            // reached end of file and the target stream is
                                                            // flushed and closed.
                                                            file.delete()
                                                            // Hands the new path to MediaScannerConnection so
                                                            // the media database picks it up. This is skipped
                                                            // when the activity is null or destroyed.
                                                            activity?.let { activityIn ->
                                                                if (!activityIn.isDestroyed) {
                                                                    MediaScannerConnection.scanFile(
                                                                        activityIn,
                                                                        arrayOf<String>(targetFile.absolutePath),
                                                                        null,
                                                                        null
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                } catch (e: Exception) {
                                                }
                                            } catch (ignored: Exception) {
                                            }
                                        }
                                    }
                                }
                                // Progress is reported after each path, whether it was restored,
                                // skipped or failed.
                                updateFilesCount(i, files.size)
                            }
                        }
                    }
                } else if (intentType.equals("video", ignoreCase = true)) {
                    if (files != null) {
                        if (files.isNotEmpty()) {
                            updateFilesCount(0, files.size)
                            var i = 0
                            files.forEach {
                                ++i
                                val file = File(it)
                                if (file.exists()) {
                                    val mimeType = FunctionHelper.getMimeType(file, activity)
                                    // Same flow as the image branch, but without decoding. No
                                    // width or height is written, and every existing file is
                                    // tried.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        val videoCollection =
                                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                        val newVideoDetails = ContentValues().apply {
                                            // The Images.Media column names are inherited from
                                            // MediaColumns, so they name the same columns in the
                                            // video table.
                                            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
                                            put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                                            put(
                                                MediaStore.MediaColumns.DATE_ADDED,
                                                System.currentTimeMillis() / 1000
                                            )
                                            put(
                                                MediaStore.MediaColumns.DATE_MODIFIED,
                                                System.currentTimeMillis()
                                            )
                                            put(
                                                MediaStore.MediaColumns.DATE_TAKEN,
                                                System.currentTimeMillis()
                                            )
                                            // Videos go to their own fixed subfolder of DCIM.
                                            put(
                                                MediaStore.MediaColumns.RELATIVE_PATH,
                                                Environment.DIRECTORY_DCIM + File.separator + "WelraVia" + File.separator + "video"
                                            )
                                        }
                                        // A null URI, from a failed insert or a missing activity,
                                        // skips this file and leaves the source in place.
                                        var targetUri: Uri? = null
                                        try {
                                            targetUri =
                                                activity?.contentResolver?.insert(
                                                    videoCollection,
                                                    newVideoDetails
                                                )
                                        } catch (ignored: Exception) {
                                        }
                                        if (targetUri != null) {
                                            try {
                                                activity?.contentResolver?.openFileDescriptor(
                                                    targetUri, "w"
                                                ).use { descriptor ->
                                                    if (descriptor != null) {
                                                        FileOutputStream(
                                                            descriptor.fileDescriptor
                                                        ).use { out ->
                                                            FileInputStream(file).use { input ->
                                                                val buf = ByteArray(
                                                                    1024
                                                                )
                                                                var bytesRead: Int
                                                                var total: Long = 0
                                                                var percent: Int
                                                                while ((input.read(buf)
                                                                        .also { bytesRead = it }) != -1
                                                                ) {
                                                                    total += bytesRead.toLong()
                                                                    try {
                                                                        percent =
                                                                            (100 * total / file.length()).toInt()
                                                                    } catch (ex: ArithmeticException) {
                                                                    }
                                                                    out.write(buf, 0, bytesRead)
                                                                }
                                                                out.flush()
                                                                out.close()
                                                                input.close()
                                                                // The source is deleted here only after the full
                                                                // copy into the new row.
                                                                file.delete()
                                                            }
                                                        }
                                                    }
                                                }
                                                // Sets IS_PENDING to 0 on the new video row, the
                                                // same as in the image branch.
                                                newVideoDetails.clear()
                                                newVideoDetails.put(
                                                    MediaStore.Images.Media.IS_PENDING,
                                                    0
                                                )
                                                activity?.contentResolver?.update(
                                                    targetUri, newVideoDetails, null, null
                                                )
                                            } catch (ignored: Exception) {
                                            }
                                        }
                                    } else {
                                        // Copies into targetFolder under the original name for
                                        // versions below API 30, then scans the result, as the
                                        // image branch does.
                                        try {
                                            val targetFile =
                                                File(targetFolder, file.name)
                                            val targetStream =
                                                FileOutputStream(targetFile)
                                            try {
                                                targetStream.use {
                                                    FileInputStream(file).use { input ->
                                                        val buf = ByteArray(
                                                            1024
                                                        )
                                                        var bytesRead: Int
                                                        var total: Long = 0
                                                        var percent: Int
                                                        while ((input.read(buf)
                                                                .also { bytesRead = it }) != -1
                                                        ) {
                                                            total += bytesRead.toLong()
                                                            try {
                                                                percent =
                                                                    (100 * total / file.length()).toInt()
                                                            } catch (ex: ArithmeticException) {
                                                            }
                                                            targetStream.write(
                                                                buf,
                                                                0,
                                                                bytesRead
                                                            )
                                                        }
                                                        targetStream.flush()
                                                        targetStream.close()
                                                        input.close()
                                                        // Deleted only once the copy is complete and the
                                                        // stream is closed.
                                                        file.delete()
                                                        activity?.let { activityIn ->
                                                            if (!activityIn.isDestroyed) {
                                                                MediaScannerConnection.scanFile(
                                                                    activityIn,
                                                                    arrayOf<String>(targetFile.absolutePath),
                                                                    null,
                                                                    null
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (e: Exception) {
                                            }
                                        } catch (ignored: Exception) {
                                        }
                                    }
                                }
                                // Counted for every path, restored or not.
                                updateFilesCount(i, files.size)
                            }
                        }
                    }
                } else if (intentType.equals("audio", ignoreCase = true)) {
                    if (files != null) {
                        if (files.isNotEmpty()) {
                            updateFilesCount(0, files.size)
                            var i = 0
                            files.forEach {
                                ++i
                                val file = File(it)
                                if (file.exists()) {
                                    val mimeType = FunctionHelper.getMimeType(file, activity)
                                    // Audio rows go to the Audio collection, under a fixed
                                    // subfolder of Music.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        val audioCollection =
                                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                        val newAudioDetails = ContentValues().apply {
                                            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
                                            put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                                            put(
                                                MediaStore.MediaColumns.DATE_ADDED,
                                                System.currentTimeMillis() / 1000
                                            )
                                            put(
                                                MediaStore.MediaColumns.DATE_MODIFIED,
                                                System.currentTimeMillis()
                                            )
                                            put(
                                                MediaStore.MediaColumns.DATE_TAKEN,
                                                System.currentTimeMillis()
                                            )
                                            put(
                                                MediaStore.MediaColumns.RELATIVE_PATH,
                                                Environment.DIRECTORY_MUSIC + File.separator + "WelraVia" + File.separator + "audio"
                                            )
                                        }
                                        // A null URI, from a failed insert or a missing activity,
                                        // skips this file and leaves the source in place.
                                        var targetUri: Uri? = null
                                        try {
                                            targetUri =
                                                activity?.contentResolver?.insert(
                                                    audioCollection,
                                                    newAudioDetails
                                                )
                                        } catch (ignored: Exception) {
                                        }
                                        if (targetUri != null) {
                                            try {
                                                activity?.contentResolver?.openFileDescriptor(
                                                    targetUri, "w"
                                                ).use { descriptor ->
                                                    if (descriptor != null) {
                                                        FileOutputStream(
                                                            descriptor.fileDescriptor
                                                        ).use { out ->
                                                            FileInputStream(file).use { input ->
                                                                val buf = ByteArray(
                                                                    1024
                                                                )
                                                                var bytesRead: Int
                                                                var total: Long = 0
                                                                var percent: Int
                                                                while ((input.read(buf)
                                                                        .also { bytesRead = it }) != -1
                                                                ) {
                                                                    total += bytesRead.toLong()
                                                                    try {
                                                                        percent =
                                                                            (100 * total / file.length()).toInt()
                                                                    } catch (ex: ArithmeticException) {
                                                                    }
                                                                    out.write(buf, 0, bytesRead)
                                                                }
                                                                out.flush()
                                                                out.close()
                                                                input.close()
                                                                // The source is deleted only after the full copy.
                                                                file.delete()
                                                            }
                                                        }
                                                    }
                                                }
                                                // Sets IS_PENDING to 0 on the new audio row once the
                                                // data is written.
                                                newAudioDetails.clear()
                                                newAudioDetails.put(
                                                    MediaStore.Images.Media.IS_PENDING,
                                                    0
                                                )
                                                activity?.contentResolver?.update(
                                                    targetUri, newAudioDetails, null, null
                                                )
                                            } catch (ignored: Exception) {
                                            }
                                        }
                                    } else {
                                        // Pre-API 30 audio copy into targetFolder, followed by a
                                        // media scan.
                                        try {
                                            val targetFile =
                                                File(targetFolder, file.name)
                                            val targetStream =
                                                FileOutputStream(targetFile)
                                            try {
                                                targetStream.use {
                                                    FileInputStream(file).use { input ->
                                                        val buf = ByteArray(
                                                            1024
                                                        )
                                                        var bytesRead: Int
                                                        var total: Long = 0
                                                        var percent: Int
                                                        while ((input.read(buf)
                                                                .also { bytesRead = it }) != -1
                                                        ) {
                                                            total += bytesRead.toLong()
                                                            try {
                                                                percent =
                                                                    (100 * total / file.length()).toInt()
                                                            } catch (ex: ArithmeticException) {
                                                            }
                                                            targetStream.write(
                                                                buf,
                                                                0,
                                                                bytesRead
                                                            )
                                                        }
                                                        targetStream.flush()
                                                        targetStream.close()
                                                        input.close()
                                                        // Deleted only after the copy loop finishes.
                                                        file.delete()
                                                        activity?.let { activityIn ->
                                                            if (!activityIn.isDestroyed) {
                                                                MediaScannerConnection.scanFile(
                                                                    activityIn,
                                                                    arrayOf<String>(targetFile.absolutePath),
                                                                    null,
                                                                    null
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (e: Exception) {
                                            }
                                        } catch (ignored: Exception) {
                                        }
                                    }
                                }
                                // Counted for every path, restored or not.
                                updateFilesCount(i, files.size)
                            }
                        }
                    }
                } else {
                    // Fallback branch for every other intentType, including a missing one.
                    if (files != null) {
                        if (files.isNotEmpty()) {
                            updateFilesCount(0, files.size)
                            var i = 0
                            files.forEach {
                                ++i
                                val file = File(it)
                                if (file.exists()) {
                                    val mimeType = FunctionHelper.getMimeType(file, activity)
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        // The Files collection on the primary external volume
                                        // takes rows whatever their type. Here they are placed in
                                        // a fixed subfolder of Documents.
                                        val docCollection =
                                            MediaStore.Files.getContentUri("external_primary")
                                        val newDocDetails = ContentValues().apply {
                                            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
                                            put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                                            put(
                                                MediaStore.MediaColumns.DATE_ADDED,
                                                System.currentTimeMillis() / 1000
                                            )
                                            put(
                                                MediaStore.MediaColumns.DATE_MODIFIED,
                                                System.currentTimeMillis()
                                            )
                                            put(
                                                MediaStore.MediaColumns.DATE_TAKEN,
                                                System.currentTimeMillis()
                                            )
                                            put(
                                                MediaStore.MediaColumns.RELATIVE_PATH,
                                                Environment.DIRECTORY_DOCUMENTS + File.separator + "WelraVia" + File.separator + "file"
                                            )
                                        }
                                        // A null URI, from a failed insert or a missing activity,
                                        // skips this file and leaves the source in place.
                                        var targetUri: Uri? = null
                                        try {
                                            targetUri =
                                                activity?.contentResolver?.insert(
                                                    docCollection,
                                                    newDocDetails
                                                )
                                        } catch (ignored: Exception) {
                                        }
                                        if (targetUri != null) {
                                            try {
                                                activity?.contentResolver?.openFileDescriptor(
                                                    targetUri, "w"
                                                ).use { descriptor ->
                                                    if (descriptor != null) {
                                                        FileOutputStream(
                                                            descriptor.fileDescriptor
                                                        ).use { out ->
                                                            FileInputStream(file).use { input ->
                                                                val buf = ByteArray(
                                                                    1024
                                                                )
                                                                var bytesRead: Int
                                                                var total: Long = 0
                                                                var percent: Int
                                                                while ((input.read(buf)
                                                                        .also { bytesRead = it }) != -1
                                                                ) {
                                                                    total += bytesRead.toLong()
                                                                    try {
                                                                        percent =
                                                                            (100 * total / file.length()).toInt()
                                                                    } catch (ex: ArithmeticException) {
                                                                    }
                                                                    out.write(buf, 0, bytesRead)
                                                                }
                                                                out.flush()
                                                                out.close()
                                                                input.close()
                                                                // The source is deleted only once its bytes are in
                                                                // the new row.
                                                                file.delete()
                                                            }
                                                        }
                                                    }
                                                }
                                                // Sets IS_PENDING to 0 on the new file row.
                                                newDocDetails.clear()
                                                newDocDetails.put(
                                                    MediaStore.Images.Media.IS_PENDING,
                                                    0
                                                )
                                                activity?.contentResolver?.update(
                                                    targetUri, newDocDetails, null, null
                                                )
                                            } catch (ignored: Exception) {
                                            }
                                        }
                                    } else {
                                        // Pre-API 30 copy into targetFolder under the original
                                        // name, followed by a media scan.
                                        try {
                                            val targetFile =
                                                File(targetFolder, file.name)
                                            val targetStream =
                                                FileOutputStream(targetFile)
                                            try {
                                                targetStream.use {
                                                    FileInputStream(file).use { input ->
                                                        val buf = ByteArray(
                                                            1024
                                                        )
                                                        var bytesRead: Int
                                                        var total: Long = 0
                                                        var percent: Int
                                                        while ((input.read(buf)
                                                                .also { bytesRead = it }) != -1
                                                        ) {
                                                            total += bytesRead.toLong()
                                                            try {
                                                                percent =
                                                                    (100 * total / file.length()).toInt()
                                                            } catch (ex: ArithmeticException) {
                                                            }
                                                            targetStream.write(
                                                                buf,
                                                                0,
                                                                bytesRead
                                                            )
                                                        }
                                                        targetStream.flush()
                                                        targetStream.close()
                                                        input.close()
                                                        // Deleted only after the copy loop finishes.
                                                        file.delete()
                                                        activity?.let { activityIn ->
                                                            if (!activityIn.isDestroyed) {
                                                                MediaScannerConnection.scanFile(
                                                                    activityIn,
                                                                    arrayOf<String>(targetFile.absolutePath),
                                                                    null,
                                                                    null
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (e: Exception) {
                                            }
                                        } catch (ignored: Exception) {
                                        }
                                    }
                                }
                                // Counted for every path, restored or not.
                                updateFilesCount(i, files.size)
                            }
                        }
                    }
                }

                // Completion runs on the main thread only if the fragment is still added.
                // Otherwise the work ends without a callback.
                if (isAdded) {
                    withContext(Dispatchers.Main) {
                        unHideFilesDone(this@FileOperationDialog)
                    }
                }
            }
        }
    }

    /**
     * This moves the files to the external album folder of that name. The coroutine is tied to this
     * fragment's lifecycleScope, so it is cancelled when the fragment is destroyed.
     */
    private fun unHideFilesV1() {
        // Paths and album name are read before the coroutine starts, and either may be null.
        val files: ArrayList<String>? = arguments?.getStringArrayList("filePaths")
        val albumName =
            arguments?.getString("albumName")
        if (isAdded) {
            lifecycleScope.launch(Dispatchers.IO) {
                // moveAndDeleteFiles receives the paths, this fragment, the folder that
                // FolderUtilsV1 gives for albumName, and unHideFilesV1Done as a function
                // reference.
                moveAndDeleteFiles(files, this@FileOperationDialog, FolderUtilsV1.getExternalAlbumFolder(albumName), ::unHideFilesV1Done)
            }
        }
    }

    /**
     * Starts the hide flow by asking HandlePathOz to resolve the uriList content URIs into file
     * paths. The work goes on in onRequestHandlePathOz and then hideFilesV1.
     */
    private fun hideFilesV2() {
        val uris = arguments?.getParcelableArrayList<Uri>("uriList")
        handlePathOz?.getListRealPath(uris as List<Uri>)
    }


    /**
     * This copies each resolved file into hidableFolder and deletes the original. Afterwards the
     * source URIs are removed through FileUtils: deleteRecursiveAbove12 on API 30+ and deleteFile
     * below. That removal is skipped if any copy failed.
     */
    private fun hideFilesV1(files: ArrayList<File>) {
        // Read on the main thread before the coroutine starts. uriList is needed after the copies
        // to remove the originals by URI, and hidableFolder gives the destination.
        val uris = arguments?.getParcelableArrayList<Uri>("uriList")
        val targetFolder: File? =
            arguments?.getString("hidableFolder")
                ?.let { File(it) }

        lifecycleScope.launch(Dispatchers.IO) {
            // Returns if the fragment was detached before the IO dispatcher ran the block. In that
            // case hideFilesV1Done is not called.
            if (!isAdded) return@launch
            var copyFailed = false
            if (files.isNotEmpty()) {
                updateFilesCount(0, files.size)
                var i = 0
                files.forEach {
                    ++i
                    try {
                        // A null or destroyed activity skips this file without marking a failure
                        // or updating the count.
                        if (activity == null || activity?.isDestroyed != false) return@forEach
                        // A source that cannot be opened gives null instead of throwing, and it
                        // sets copyFailed.
                        val input = try {
                            FileInputStream(it)
                        } catch (ignored: Exception) {
                            null
                        }
                        if (input != null) {
                            // uniqueTarget keeps an already hidden file of the same name from
                            // being overwritten: photo.jpg becomes photo (1).jpg, then photo
                            // (2).jpg.
                            val targetFile = uniqueTarget(targetFolder, it.name)
                            val targetStream = FileOutputStream(targetFile)
                            val buf = ByteArray(1024)
                            var bytesRead: Int
                            var total: Long = 0
                            var percent: Int
                            while ((input.read(buf).also { bytesRead = it }) != -1) {
                                total += bytesRead.toLong()
                                try {
                                    // Catches every Exception here, so a division by zero from a
                                    // zero file length cannot stop the copy.
                                    percent = (100 * total / it.length()).toInt()
                                } catch (ex: Exception) {
                                }
                                targetStream.write(buf, 0, bytesRead)
                            }
                            targetStream.flush()
                            targetStream.close()
                            input.close()
                            // The resolved original is deleted only after a full copy. The content
                            // URIs are removed together after the loop.
                            it.delete()
                        } else {
                            copyFailed = true
                        }
                        updateFilesCount(i, files.size)
                    } catch (e: Exception) {
                        // A failure part way through a copy, such as a write error, sets
                        // copyFailed, so the URI removal below is skipped. The loop goes on with
                        // the next file.
                        copyFailed = true
                        e.printStackTrace()
                    }
                }
            }
            // Runs only while the fragment is added. If it was detached, neither the URI removal
            // nor hideFilesV1Done happens.
            if (isAdded) {
                if (copyFailed) {
                    // The source URIs are kept when any copy did not complete.
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (uris != null) {
                        try {
                            // FileUtils receives the whole uriList. Its exceptions are dropped, so
                            // hideFilesV1Done still runs when the removal fails.
                            FileUtils.deleteRecursiveAbove12(activity, uris)
                        } catch (ignored: Exception) {
                        }
                    }
                } else {
                    if (uris != null) {
                        try {
                            // Below API 30, deleteFile removes the same URI list, and its
                            // exceptions are also dropped.
                            FileUtils.deleteFile(activity, uris)
                        } catch (ignored: Exception) {
                        }
                    }
                }
                // isAdded is checked again after the removal calls, before switching to the main
                // thread.
                if (isAdded) {
                    withContext(Dispatchers.Main) {
                        hideFilesV1Done(this@FileOperationDialog)
                    }
                }
            }
        }
    }

    /**
     * Hide flow that resolves each URI with FileUtils.getPath instead of HandlePathOz. It copies
     * into hidableFolder under the original name, replacing any file with that name, and deletes
     * the original. Unlike hideFilesV1, it removes the URIs even when a copy threw, and it
     * finishes with hideFilesDone.
     */
    private fun hideFiles() {
        val uris = arguments?.getParcelableArrayList<Uri>("uriList")
        val targetFolder: File? =
            arguments?.getString("hidableFolder")
                ?.let { File(it) }
        lifecycleScope.launch(Dispatchers.IO) {
            if (!isAdded) return@launch
            if (uris != null) {
                if (uris.isNotEmpty()) {
                    // i counts every URI, but progress is reported only for URIs that resolve to a
                    // non-empty path.
                    var i = 0
                    uris.forEach { it ->
                        ++i
                        val path = FileUtils.getPath(activity, it)
                        if (path != null) {
                            if (path.isNotEmpty()) {
                                val file = File(path)
                                if (file.exists()) {
                                    // The target keeps the source's file name; there is no
                                    // unique-name step as there is in hideFilesV1.
                                    val targetFile = File(targetFolder, file.name)
                                    try {
                                        val input = FileInputStream(file)
                                        val targetStream =
                                            FileOutputStream(targetFile)
                                        val buf =
                                            ByteArray(1024)
                                        var bytesRead: Int
                                        var total: Long =
                                            0
                                        var percent: Int
                                        while ((input.read(buf)
                                                .also { bytesRead = it }) != -1
                                        ) {
                                            total += bytesRead.toLong()
                                            try {
                                                percent =
                                                    (100 * total / file.length()).toInt()
                                            } catch (ex: ArithmeticException) {
                                            }
                                            targetStream.write(
                                                buf,
                                                0,
                                                bytesRead
                                            )
                                        }
                                        targetStream.flush()
                                        targetStream.close()
                                        input.close()
                                        // The source is deleted only after the copy completes. An
                                        // exception skips the delete and is printed.
                                        file.delete()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                updateFilesCount(i, uris.size)
                            }
                        }
                    }
                }
            }

            if (isAdded) {
                // API 30 and up use deleteRecursiveAbove12, older versions deleteFile. Each call
                // is wrapped so a failure still reaches hideFilesDone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (uris != null) {
                        try {
                            FileUtils.deleteRecursiveAbove12(activity, uris)
                        } catch (ignored: Exception) {
                        }
                    }
                } else {
                    if (uris != null) {
                        try {
                            FileUtils.deleteFile(activity, uris)
                        } catch (ignored: Exception) {
                        }
                    }
                }

                if (isAdded) {
                    withContext(Dispatchers.Main) {
                        hideFilesDone(this@FileOperationDialog)
                    }
                }
            }
        }
    }


    /**
     * Writes nothing into outState and leaves out DialogFragment's own saved dialog state. A
     * recreated instance has only its arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // No super.
    }

    /**
     * Returns a File in dir that does not exist yet and keeps the extension after the number. With
     * photo.jpg and photo (1).jpg present, photo.jpg gives photo (2).jpg. notes, which has no
     * extension, gives notes (1). For a.tar.gz only the last extension is split off, which gives
     * a.tar (1).gz.
     */
    private fun uniqueTarget(dir: File?, name: String): File {
        val base = File(name).nameWithoutExtension
        val ext = File(name).extension
        var target = File(dir, name)
        var n = 1
        // Each pass tries the next number, starting from 1, until a free name turns up.
        while (target.exists()) {
            target = File(dir, "$base (${n++})" + if (ext.isEmpty()) "" else ".$ext")
        }
        return target
    }

    /**
     * This delegates to moveAndDeleteFiles with trashFolderPath as the destination. Unlike
     * the other operations, it starts without an isAdded check.
     */
    private fun moveToTrashFiles() {
        // A null filePaths list is passed on unchanged.
        val files: ArrayList<String>? = arguments?.getStringArrayList("filePaths")
        // trashFolderPath is always set by newInstanceMoveToTrashFiles, so this is null only for
        // an instance built some other way.
        val targetFolder: File? =
            arguments?.getString("trashFolderPath")
                ?.let { File(it) }
        lifecycleScope.launch(Dispatchers.IO) {
            // Passes no callback argument, unlike unHideFilesV1.
            moveAndDeleteFiles(files, this@FileOperationDialog, targetFolder)
        }
    }

    /**
     * One factory per operation. Each stores operationType, the title shown by onViewCreated, the
     * success message shown by updateViewToDone, and the inputs its worker reads back under the
     * same string keys. Renaming a key here without changing the reader leaves that input null.
     */
    companion object {

        /**
         * For the hide flow, where operationType hideFiles leads to hideFilesV2. The folder is
         * stored as an absolute path string, or as null when none is given.
         */
        fun newInstanceHideFiles(
            operationType: String,
            title: String?,
            successMessage: String?,
            hidableFolder: File?,
            uriList: ArrayList<Uri>
        ): FileOperationDialog {
            val args = Bundle()
            args.putString("operationType", operationType)
            args.putString("title", title)
            args.putString("success_message", successMessage)
            args.putString("hidableFolder", hidableFolder?.absolutePath)
            // Stored as parcelables and read back twice: hideFilesV2 uses them for path resolution
            // and hideFilesV1 for removing the originals.
            args.putParcelableArrayList("uriList", uriList)
            val fragment = FileOperationDialog()
            fragment.arguments = args
            return fragment
        }

        /**
         * For the MediaStore restore in unHideFiles, which operationType unHideFiles selects. The
         * external folder is used only below API 30.
         */
        fun newInstanceUnhideFiles(
            operationType: String,
            title: String?,
            successMessage: String?,
            hidableExternalFolder: File?,
            filePaths: ArrayList<String>?,
            intentType: String?
        ): FileOperationDialog {
            val args = Bundle()
            args.putString("operationType", operationType)
            args.putString("title", title)
            args.putString("success_message", successMessage)
            args.putString(
                "hidableExternalFolder",
                hidableExternalFolder?.absolutePath
            )
            args.putStringArrayList("filePaths", filePaths)
            // toString turns a null intentType into the string null, which unHideFiles handles in
            // its documents branch.
            args.putString("intentType", intentType.toString())
            val fragment = FileOperationDialog()
            fragment.arguments = args
            return fragment
        }

        /**
         * For unHideFilesV1, which operationType unHideFilesV1 selects. In this parameter list
         * albumName comes before title.
         */
        fun newInstanceUnhideFilesV1(
            operationType: String,
            albumName: String?,
            title: String?,
            successMessage: String?,
            filePaths: ArrayList<String>?
        ): FileOperationDialog {
            val args = Bundle()
            args.putString("operationType", operationType)
            args.putString("title", title)
            args.putString("success_message", successMessage)
            // albumName may be null, and FolderUtilsV1.getExternalAlbumFolder receives it
            // unchanged.
            args.putString("albumName", albumName)
            args.putStringArrayList("filePaths", filePaths)
            val fragment = FileOperationDialog()
            fragment.arguments = args
            return fragment
        }

        /**
         * This builds the move-to-trash dialog. trashFolderPath is required and non-null, and it
         * becomes targetFolder in moveToTrashFiles.
         */
        fun newInstanceMoveToTrashFiles(
            operationType: String,
            title: String?,
            successMessage: String?,
            filePaths: ArrayList<String>?,
            trashFolderPath: String
        ): FileOperationDialog {
            val args = Bundle()
            args.putString("operationType", operationType)
            args.putString("title", title)
            args.putString("success_message", successMessage)
            // moveToTrashFiles reads this path back and uses it as the target folder.
            args.putString("trashFolderPath", trashFolderPath)
            args.putStringArrayList("filePaths", filePaths)
            val fragment = FileOperationDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
