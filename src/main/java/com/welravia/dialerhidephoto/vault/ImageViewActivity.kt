/*
 * Shows the images of a hidden folder as a swipeable pager and lets the user delete, trash, share
 * or unhide the one on screen. onCreate picks the real or fake image folder from the
 * "FakePasscode" extra, lists its files into the files array and opens the pager at the
 * "CurrentPosition" extra. The page listener keeps mCurrentPosition and the toolbar counter in
 * step with the pager, and the delete, share and unhide actions look up files at that index. After
 * a permanent delete, updateViews relists the folder and rebuilds the adapter, closing the screen
 * once nothing is left; trash and unhide pass the path to FileOperationDialog.
 */
package com.welravia.dialerhidephoto.vault

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.viewpager.widget.ViewPager
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.base.BaseActivity
import com.welravia.dialerhidephoto.vault.adapter.ImageViewV1Adapter
import com.welravia.dialerhidephoto.common.FileOperationDialog
import com.welravia.dialerhidephoto.databinding.ActivityImageViewBinding
import com.welravia.dialerhidephoto.utils.FolderUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File

class ImageViewActivity : BaseActivity() {
    private lateinit var binding: ActivityImageViewBinding
    /**
     * Snapshot of the folder listing, in whatever order listFiles returns; it is null when the
     * folder is null or cannot be listed, and it only changes when updateViews relists the folder.
     */
    private var files: Array<File>? = arrayOf()
    private var adapter: ImageViewV1Adapter? = null
    private var hidableFolder: File? = null
    /**
     * Index into files of the page on screen, seeded from the intent and then moved by scrolling;
     * nothing clamps it to the listing's size.
     */
    private var mCurrentPosition :Int = 0
    /**
     * When true, both the image folder and the trash folder come from the fake-passcode variants
     * of FolderUtils.
     */
    private var fakePassCode = false
    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        }
        if (intent.hasExtra("FakePasscode")) {
            fakePassCode = intent.getBooleanExtra("FakePasscode",false)
        }
        hidableFolder = if (fakePassCode){
            FolderUtils.getFakeImageFolder(applicationContext)
        }else{
            FolderUtils.getImageFolder(applicationContext)
        }
        // Defaults to the first page when the extra is absent; the title then reads, for example,
        // "1/5" for a five-file folder.
        mCurrentPosition = intent.getIntExtra("CurrentPosition",0)

        files = hidableFolder?.listFiles()
        supportActionBar?.title = (mCurrentPosition+1).toString() + "/" + files?.size
        adapter = ImageViewV1Adapter(this@ImageViewActivity, files)
        binding.pager.adapter = adapter
        binding.pager.currentItem = mCurrentPosition
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // onPageScrolled fires repeatedly during a drag with the index of the first
                // visible page, so the position and title follow the scroll itself; onPageSelected
                // is left empty.
                mCurrentPosition = position
                binding.toolbar.title = (mCurrentPosition + 1).toString() + "/" + files?.size
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
            }
        })
    }

    /**
     * Empty implementation of the suspend hook required by BaseActivity.
     */
    override suspend fun initCall() {

    }

    @SuppressLint("RestrictedApi")
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_menu_image, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.menu_delete -> {
                // files?.get throws when mCurrentPosition lies outside the array; the exception is
                // swallowed so file stays null and the toast below is shown instead.
                var file: File? = null
                try {
                    file = files?.get(mCurrentPosition)
                } catch (e: Exception) {
                }
                if (file != null) {
                    val alertDialogBuilder =
                        MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                    alertDialogBuilder.setTitle("Delete file?")
                    alertDialogBuilder.setMessage("Are you sure want to delete it? If you Delete Permanently you will not able to restore the file but with Move To Trash you can restore the file from the Trash")
                    // This branch only opens the trash dialog and does not refresh the pager here.
                    alertDialogBuilder.setPositiveButton("Move to trash") { _, _ ->
                        moveToTrashFiles(arrayListOf(file.absolutePath))
                    }

                    alertDialogBuilder.setNeutralButton("Delete permanently") { _, _ ->
                        file.delete()
                        updateViews()
                    }
                    alertDialogBuilder.setNegativeButton("Cancel") { dialog, _ ->
                        dialog.cancel()
                        dialog.dismiss()
                    }
                    alertDialogBuilder.show()
                } else {
                    Toast.makeText(
                        applicationContext,
                        "Can not delete this file, Please try after some time",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return true
            }

            R.id.menu_share -> {
                var file: File? = null
                try {
                    file = files?.get(mCurrentPosition)
                } catch (e: Exception) {
                }
                if (file != null) {
                    // The authority is packageName plus ".provider" and has to match a
                    // FileProvider declared for the app; getUriForFile throws if the file lies
                    // outside that provider's configured paths.
                    val imageUri = FileProvider.getUriForFile(
                        applicationContext,
                        applicationContext.packageName + ".provider",
                        file
                    )
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        // The MIME type is resolved from the content URI through the content
                        // resolver, so the receiving app sees an image type instead of a raw file
                        // path.
                        type = imageUri?.let { contentResolver.getType(it) }
                        putExtra(Intent.EXTRA_STREAM, imageUri)
                    }
                    try {
                        startActivity(shareIntent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            this@ImageViewActivity,
                            R.string.no_app_found,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        applicationContext,
                        "Can not share this file, Please try again after some time",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return true
            }

            R.id.menu_unhide -> {
                var file: File? = null
                try {
                    file = files?.get(mCurrentPosition)
                } catch (e: Exception) {
                }
                if (file != null) {
                    // A single-element list, so the dialog's count message always reports one file
                    // from this screen.
                    unhideFiles(arrayListOf(file.absolutePath))
                } else {
                    Toast.makeText(
                        applicationContext,
                        "Can not Unhide this file, Please try after some time",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateViews() {
        // Skips the work if the activity is already destroyed, so views and adapters are not
        // touched after teardown.
        if (!isDestroyed) {
            files = hidableFolder?.listFiles()
            if (files != null && files?.isNotEmpty() == true) {
                binding.toolbar.title = (mCurrentPosition+1).toString() + "/" + files?.size
                // Clears the old page views before the new adapter is attached, so pages from the
                // previous listing are not left in the pager.
                binding.pager.removeAllViews()
                adapter = ImageViewV1Adapter(this, files)
                binding.pager.adapter = adapter
                binding.pager.currentItem = mCurrentPosition
            } else {
                // An empty or unreadable folder leaves nothing to show, so the screen closes.
                finish()
            }
        }
    }

    /**
     * Chooses the trash folder with the same fakePassCode rule as the image folder, so fake-mode
     * files stay within the fake folders.
     */
    private fun moveToTrashFiles(filePaths: ArrayList<String>) {
        val trashFolder = if (fakePassCode){
            FolderUtils.getFakeTrashFolder(applicationContext)
        }else{
            FolderUtils.getTrashFolder(applicationContext)
        }
        if (!isDestroyed) {
            // The file count is inserted into the string resources as text; from this screen it is
            // always "1".
            val message =
                String.format(resources.getString(R.string.move_image_trash), filePaths.size.toString())
            val successMessage = String.format(
                resources.getString(R.string.move_image_trash_success),
                filePaths.size.toString()
            )
            // The dialog receives the operation tag, both messages, the paths to move and the
            // absolute path of the trash folder as the destination.
            val dialog = FileOperationDialog.newInstanceMoveToTrashFiles(
                "moveToTrashFiles", message,
                successMessage, filePaths, trashFolder.absolutePath
            )
            dialog.show(
                supportFragmentManager,
                FileOperationDialog::class.java.name
            )
        }
    }

    /**
     * The parameter shadows the activity's files field; inside this method files means the list of
     * paths to unhide.
     */
    private fun unhideFiles(files: ArrayList<String>) {
        if (!isDestroyed) {
            val message = String.format(resources.getString(R.string.unhide_image), files.size.toString())
            val successMessage =
                String.format(resources.getString(R.string.unhide_image_success), files.size.toString())
            val dialog = FileOperationDialog.newInstanceUnhideFiles(
                "unHideFiles",
                message, successMessage,
                FolderUtils.getExternalImageFolder(), files,
                "image"
            )
            dialog.show(
                supportFragmentManager,
                FileOperationDialog::class.java.name
            )
        }
    }
}
