/*
 * Runs a one-screen migration of hidden images, videos, audios, files, trash and contacts, showing
 * a progress bar per category and a small native ad. onCreate reads the FakePasscode extra, builds
 * the DatabaseHandler and ContactViewModel, then checkDataMigration counts the real and fake items
 * on IO and hands the activity to refreshMigrationState on Main. The total* and moved* fields are
 * shared state: updateFilesCount turns each matching pair into a percentage. moveContacts is the
 * final step: it highlights the contacts row, copies icon resources, runs moveContactsData on IO,
 * then opens AlbumActivity and finishes. The ad slot either loads a native ad or falls back to a
 * bundled banner.
 */
package com.welravia.dialerhidephoto.data_migration

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.album.AlbumActivity
import com.welravia.dialerhidephoto.database.ContactViewModel
import com.welravia.dialerhidephoto.database.entity.Contact
import com.welravia.dialerhidephoto.databinding.ActivityDataMigrationBinding
import com.welravia.dialerhidephoto.utils.Constants
import com.welravia.dialerhidephoto.utils.DatabaseHandler
import com.welravia.dialerhidephoto.utils.FolderUtils
import com.welravia.dialerhidephoto.utils.Preferences
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DataMigrationActivity : AppCompatActivity() {
    lateinit var binding: ActivityDataMigrationBinding
    /**
     * True only when the launching intent carries FakePasscode set to true; moveContacts forwards
     * it to AlbumActivity so the next screen opens in the same mode.
     */
    private var fakePassCode = false

    /**
     * Both are assigned in onCreate; before that every ?. call on them yields null, so contact
     * counts fall back to 0 and insertContact returns null.
     */
    var viewModel: ContactViewModel? = null
    var databaseHandler: DatabaseHandler? = null

    /**
     * Real-side folders, filled by checkDataMigration on an IO thread and null until then.
     */
    var imageFolder: File? = null
    var videoFolder: File? = null
    var audioFolder: File? = null
    var fileFolder: File? = null
    var trashFolder: File? = null

    /**
     * Fake-side counterparts; each category total below is the sum of the real and fake listings.
     */
    var fakeImageFolder: File? = null
    var fakeVideoFolder: File? = null
    var fakeAudioFolder: File? = null
    var fakeFileFolder: File? = null
    var fakeTrashFolder: File? = null
    /**
     * Totals stay 0 until checkDataMigration finishes; a 0 total makes updateFilesCount leave that
     * category's bar and text untouched.
     */
    var totalImagesCount = 0
    var totalVideosCount = 0
    var totalAudiosCount = 0
    var totalFilesCount = 0
    var totalTrashCount = 0
    var totalContactsCount = 0

    /**
     * Items done per category; updateFilesCount divides each by the matching total above.
     */
    var movedImagesCount = 0
    var movedVideosCount = 0
    var movedAudiosCount = 0
    var movedFilesCount = 0
    var movedTrashCount = 0
    var movedContactsCount = 0
    /**
     * Keeps the loaded native ad so onDestroy can release it.
     */
    private var admobNativeAdView: NativeAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDataMigrationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setTitle(R.string.activity_data_migration)
        setSupportActionBar(binding.toolbar)

        // Hide the Up button in the action bar.
        if (supportActionBar != null) {
            supportActionBar?.setHomeButtonEnabled(false)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
        // Without the extra the flag keeps its false default.
        if (intent.hasExtra("FakePasscode")) {
            fakePassCode = intent.getBooleanExtra("FakePasscode", false)
        }
        databaseHandler = DatabaseHandler(this)
        viewModel = ViewModelProvider(this)[ContactViewModel::class.java]
        //Init ad
        if (Preferences.getPayload(applicationContext) == null) {
            if (admobNativeAdView != null) {
                admobNativeAdView?.let { displayNativeAd(it) }
            } else {
                loadNativeAd()
            }
        } else {
            binding.adLayoutNativeSmall.root.visibility = View.GONE
        }
        //Init UI
        binding.progressBarCheckMigration.visibility = View.VISIBLE
        binding.cardMoveProgress.visibility = View.GONE
        // Launched on Main; checkDataMigration moves its own disk and database work onto IO.
        lifecycleScope.launch(Dispatchers.Main) {
            checkDataMigration()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroy the ad to release its resources and clear the field so a destroyed ad is never
        // shown again.
        if (admobNativeAdView != null) {
            admobNativeAdView?.destroy()
            admobNativeAdView = null
        }
    }

    /**
     * Launches a separate IO job and returns without waiting for it, so the caller's coroutine
     * finishes at once. File.listFiles returns null for a missing folder or a non-directory, which
     * the ?.size ?: 0 pattern counts as 0.
     */
    private suspend fun checkDataMigration() {
        lifecycleScope.launch(Dispatchers.IO) {
            imageFolder = FolderUtils.getImageFolder(applicationContext)
            fakeImageFolder = FolderUtils.getFakeImageFolder(applicationContext)
            // Example: 3 files in the real image folder and 2 in the fake one give
            // totalImagesCount = 5; a missing fake folder gives 3 + 0 = 3.
            totalImagesCount = (imageFolder?.listFiles()?.size ?: 0) + (fakeImageFolder?.listFiles()?.size ?: 0)

            videoFolder = FolderUtils.getVideoFolder(applicationContext)
            fakeVideoFolder = FolderUtils.getFakeVideoFolder(applicationContext)
            totalVideosCount = (videoFolder?.listFiles()?.size ?: 0) + (fakeVideoFolder?.listFiles()?.size ?: 0)

            audioFolder = FolderUtils.getAudioFolder(applicationContext)
            fakeAudioFolder = FolderUtils.getFakeAudioFolder(applicationContext)
            totalAudiosCount = (audioFolder?.listFiles()?.size ?: 0) + (fakeAudioFolder?.listFiles()?.size ?: 0)

            fileFolder = FolderUtils.getFileFolder(applicationContext)
            fakeFileFolder = FolderUtils.getFakeFileFolder(applicationContext)
            totalFilesCount = (fileFolder?.listFiles()?.size ?: 0) + (fakeFileFolder?.listFiles()?.size ?: 0)

            trashFolder = FolderUtils.getTrashFolder(applicationContext)
            fakeTrashFolder = FolderUtils.getFakeTrashFolder(applicationContext)
            totalTrashCount = (trashFolder?.listFiles()?.size ?: 0) + (fakeTrashFolder?.listFiles()?.size ?: 0)

            // Contacts are counted from database rows rather than files, again summing real and
            // fake lists.
            val contactList = databaseHandler?.allContacts
            val fakeContactList = databaseHandler?.allFakeContacts
            totalContactsCount = (contactList?.size ?: 0) + (fakeContactList?.size ?: 0)

            // Only after all six totals are set is the activity handed to refreshMigrationState on
            // the main thread.
            withContext(Dispatchers.Main) {
                refreshMigrationState(this@DataMigrationActivity)
            }
        }
    }

    /**
     * moveType picks the category: 1 images, 2 videos, 3 audios, 4 files, 5 trash, 6 contacts.
     * Any other value changes nothing. Updates always run on Main because they touch views.
     */
    suspend fun updateFilesCount(moveType: Int) {
        withContext(Dispatchers.Main) {
            when (moveType) {
                Constants.MOVE_TYPE_IMAGES -> try {
                    // Multiplying before dividing keeps integer precision: 7 moved of 20 gives 700
                    // / 20 = 35 percent. A 0 total throws ArithmeticException, which the empty
                    // catch swallows, so neither bar nor text changes.
                    binding.progressBarMoveImages.progress = movedImagesCount * 100 / totalImagesCount
                    // progress_bracket is formatted with the moved and total counts as its two
                    // string arguments.
                    binding.textProgressMoveImages.text = String.format(
                        getString(R.string.progress_bracket),
                        movedImagesCount.toString(),
                        totalImagesCount.toString()
                    )
                } catch (ignored: Exception) {
                }

                // Videos, audios, files and trash below follow the same percent and text pattern
                // against their own bars.
                Constants.MOVE_TYPE_VIDEOS -> try {
                    binding.progressBarMoveVideos.progress = movedVideosCount * 100 / totalVideosCount
                    binding.textProgressMoveVideos.text = String.format(
                        getString(R.string.progress_bracket),
                        movedVideosCount.toString(),
                        totalVideosCount.toString()
                    )
                } catch (ignored: Exception) {
                }

                Constants.MOVE_TYPE_AUDIOS -> try {
                    binding.progressBarMoveAudios.progress = movedAudiosCount * 100 / totalAudiosCount
                    binding.textProgressMoveAudios.text = String.format(
                        getString(R.string.progress_bracket),
                        movedAudiosCount.toString(),
                        totalAudiosCount.toString()
                    )
                } catch (ignored: Exception) {
                }

                Constants.MOVE_TYPE_FILES -> try {
                    binding.progressBarMoveFiles.progress = movedFilesCount * 100 / totalFilesCount
                    binding.textProgressMoveFiles.text = String.format(
                        getString(R.string.progress_bracket),
                        movedFilesCount.toString(),
                        totalFilesCount.toString()
                    )
                } catch (ignored: Exception) {
                }

                Constants.MOVE_TYPE_TRASH -> try {
                    binding.progressBarMoveTrash.progress = movedTrashCount * 100 / totalTrashCount
                    binding.textProgressMoveTrash.text = String.format(
                        getString(R.string.progress_bracket),
                        movedTrashCount.toString(),
                        totalTrashCount.toString()
                    )
                } catch (ignored: Exception) {
                }

                // Contacts use the database-based total from checkDataMigration.
                Constants.MOVE_TYPE_CONTACTS -> try {
                    binding.progressBarMoveContacts.progress = movedContactsCount * 100 / totalContactsCount
                    binding.textProgressMoveContacts.text = String.format(
                        getString(R.string.progress_bracket),
                        movedContactsCount.toString(),
                        totalContactsCount.toString()
                    )
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * Suspends the caller until copyResourceFile has run on IO, passing the activity as the last
     * argument.
     */
    suspend fun copyResourceInFiles(fakePasscode: Boolean?, fileName: String?, resourceId: Int?) {
        withContext(Dispatchers.IO) {
            copyResourceFile(resourceId, fakePasscode, fileName, this@DataMigrationActivity)
        }
    }

    /**
     * Blocks the calling thread on future.get until the view model insert finishes. Returns null
     * when viewModel is null, when the wait is interrupted, or when the insert throws
     * (ExecutionException); any other result is passed through.
     */
    fun insertContact(contact: Contact): Long? {
        val callable = Callable<Long?> {
            viewModel?.insertContact(contact)
        }
        // A fresh single-thread executor is created for each call.
        val executor = Executors.newSingleThreadExecutor()
        val future = executor.submit(callable)
        try {
            return future.get()
        } catch (e: InterruptedException) {
        } catch (e: ExecutionException) {
        }
        return null
    }

    suspend fun moveContacts() {
        // Launches its own Main job and returns immediately; inside it, each step suspends until
        // done, so copies, the contacts move and the navigation happen strictly in order.
        lifecycleScope.launch(Dispatchers.Main) {
            //Update UI
            binding.layoutMoveImages.setBackground(ColorDrawable(getColor(R.color.card_color)))
            binding.layoutMoveVideos.setBackground(ColorDrawable(getColor(R.color.card_color)))
            binding.layoutMoveAudios.setBackground(ColorDrawable(getColor(R.color.card_color)))
            binding.layoutMoveFiles.setBackground(ColorDrawable(getColor(R.color.card_color)))
            binding.layoutMoveTrash.setBackground(ColorDrawable(getColor(R.color.card_color)))
            binding.layoutMoveContacts.setBackground(ColorDrawable(getColor(R.color.colorAccent)))
            binding.textLabelMoveImages.setTextColor(getColor(R.color.colorAccent))
            binding.textLabelMoveVideos.setTextColor(getColor(R.color.colorAccent))
            binding.textLabelMoveAudios.setTextColor(getColor(R.color.colorAccent))
            binding.textLabelMoveFiles.setTextColor(getColor(R.color.colorAccent))
            binding.textLabelMoveTrash.setTextColor(getColor(R.color.colorAccent))
            binding.textLabelMoveContacts.setTextColor(getColor(R.color.white))
            binding.textProgressMoveImages.setTextColor(getColor(R.color.colorAccent))
            binding.textProgressMoveVideos.setTextColor(getColor(R.color.colorAccent))
            binding.textProgressMoveAudios.setTextColor(getColor(R.color.colorAccent))
            binding.textProgressMoveFiles.setTextColor(getColor(R.color.colorAccent))
            binding.textProgressMoveTrash.setTextColor(getColor(R.color.colorAccent))
            binding.textProgressMoveContacts.setTextColor(getColor(R.color.white))

            //Copy resource images into files
            copyResourceInFiles(true, "note.png", R.drawable.ic_hide_note_green)
            copyResourceInFiles(true, "contact.png", R.drawable.ic_hide_contact_green)
            copyResourceInFiles(false, "contact.png", R.drawable.ic_hide_contact_green)

            //Contacts
            withContext(Dispatchers.IO) { this@DataMigrationActivity.moveContactsData() }
            val intent = Intent(applicationContext, AlbumActivity::class.java)
            intent.putExtra("FakePasscode", fakePassCode)
            startActivity(intent)
            // Finishing removes this screen from the back stack.
            finish()
        }
    }

    /**
     * Returns as soon as the IO job is launched, without waiting for the routine to fill the
     * holders.
     */
    suspend fun hideFiles(moveType: Int) {
        // Mutable holders that the background routine fills in with the listings and destination
        // folders. The launched job keeps its own reference to them.
        val oldFileList = Ref.ObjectRef<Array<File>?>()
        val oldFakeFileList = Ref.ObjectRef<Array<File>?>()
        val realDestinationFolder = Ref.ObjectRef<File?>()
        val fakeDestinationFolder = Ref.ObjectRef<File?>()

        // The job belongs to lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            this@DataMigrationActivity.hideFilesInBackground(
                moveType,
                oldFileList,
                oldFakeFileList,
                realDestinationFolder,
                fakeDestinationFolder
            )
        }
    }

    /**
     * Reads the native unit id from the stored ad JSON. A null id, a load failure, a display error
     * or any exception here all end in showQureka; otherwise a shimmer placeholder stays until an
     * ad arrives.
     */
    private fun loadNativeAd() {
        try {
            val nativeAdUnitId = Preferences.getAdJson(applicationContext)?.DV_NATIVE_DARK_MODE
            if (nativeAdUnitId != null) {
                binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.VISIBLE
                binding.adLayoutNativeSmall.shimmerLayoutNative.startShimmer()
                binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.GONE
                binding.adLayoutNativeSmall.imageQurekaAd.visibility = View.GONE
                val builder = AdLoader.Builder(
                    applicationContext,
                    nativeAdUnitId
                )
                // Display errors inside the callback also fall back to the banner instead of
                // leaving the shimmer running.
                builder.forNativeAd { unifiedNativeAd ->
                    try {
                        displayNativeAd(unifiedNativeAd)
                    } catch (exception: Exception) {
                        showQureka()
                    }
                }
                // The listener covers load failures reported by the SDK.
                val adLoader = builder.withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        showQureka()
                    }
                }).build()
                adLoader.loadAd(AdRequest.Builder().build())
            } else {
                showQureka()
            }
        } catch (e: Exception) {
            showQureka()
        }
    }

    /**
     * Fallback: stops and hides the shimmer, hides the native ad view and shows a bundled banner
     * loaded with Glide. A click opens a fixed page in a Custom Tab; launch errors are only
     * printed.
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
                val url = "https://695.set.qureka.com"
                val builder = CustomTabsIntent.Builder()
                builder.setInstantAppsEnabled(true)
                builder.setUrlBarHidingEnabled(true)
                builder.setShowTitle(true)
                val customTabsIntent = builder.build()
                customTabsIntent.launchUrl(this@DataMigrationActivity, Uri.parse(url))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Stores the ad in the field first so onDestroy can destroy it, then wires the asset views
     * before the ad is attached.
     */
    private fun displayNativeAd(unifiedNativeAd: NativeAd) {
        admobNativeAdView = unifiedNativeAd
        binding.adLayoutNativeSmall.admobNativeAdView.callToActionView = binding.adLayoutNativeSmall.adCallToAction
        binding.adLayoutNativeSmall.admobNativeAdView.headlineView = binding.adLayoutNativeSmall.adHeadline
        binding.adLayoutNativeSmall.admobNativeAdView.bodyView = binding.adLayoutNativeSmall.adBody
        binding.adLayoutNativeSmall.admobNativeAdView.iconView = binding.adLayoutNativeSmall.adAppIcon
        binding.adLayoutNativeSmall.adHeadline.text = admobNativeAdView?.headline
        // A missing body or call to action becomes INVISIBLE and keeps its space, while a missing
        // icon becomes GONE and collapses.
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
        // setNativeAd runs after all asset views are filled; only then is the shimmer swapped for
        // the ad view.
        admobNativeAdView?.let {
            binding.adLayoutNativeSmall.admobNativeAdView.setNativeAd(it)
            binding.adLayoutNativeSmall.shimmerLayoutNative.visibility = View.GONE
            binding.adLayoutNativeSmall.admobNativeAdView.visibility = View.VISIBLE
            binding.adLayoutNativeSmall.shimmerLayoutNative.stopShimmer()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home item is routed to onBackPressed, then the call still falls through to
            // super, whose result is returned.
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
