/*
 * Shows the images in one folder in a swipeable pager, opening at the image whose path came with
 * the launching intent, and offers delete, share and unhide for the image on screen. onCreate
 * reads the intent extras, lists and filters the folder, and sets up the pager. A scroll listener
 * keeps currentPosition and the toolbar counter in step with the visible page. Every menu action
 * reads files at currentPosition. Permanent delete then calls updateViews to relist the folder,
 * while unhide and move-to-trash hand the chosen path to FileOperationDialog.
 */
package com.welravia.dialerhidephoto.vault

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.viewpager.widget.ViewPager
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.base.BaseActivity
import com.welravia.dialerhidephoto.common.FileOperationDialog
import com.welravia.dialerhidephoto.databinding.ActivityImageViewBinding
import com.welravia.dialerhidephoto.utils.FolderUtilsV1
import com.welravia.dialerhidephoto.utils.ImageFileFilter
import com.welravia.dialerhidephoto.vault.adapter.ImageViewV1Adapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File

class ImageViewV1Activity : BaseActivity() {

    private var folder: File? = null
    /**
     * Images of the folder in listFiles order, kept only if ImageFileFilter accepts them; indices
     * here are the pager positions. It becomes null when folder is null or the listing fails.
     */
    private var files: Array<File>? = emptyArray()
    private var adapter: ImageViewV1Adapter? = null

    /**
     * Index into files of the image on screen, used by every menu action and by the toolbar
     * counter.
     */
    private var currentPosition = 0

    /**
     * Picks the fake or the real trash folder in moveToTrashFiles; stays false when the extra is
     * absent.
     */
    private var fakePassCode = false
    private lateinit var binding : ActivityImageViewBinding

    override suspend fun initCall() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        }

        if (intent.hasExtra("FakePasscode"))
            fakePassCode = intent.getBooleanExtra("FakePasscode",false)

        if (intent.hasExtra("folderPath"))
            // Without a folderPath extra, folder stays null, so files becomes null and the pager
            // gets no images.
            folder = intent.getStringExtra("folderPath")?.let { File(it) }

        val currentFilePath =  if (intent.hasExtra("currentFilePath"))
            intent.getStringExtra("currentFilePath") else null

        files = folder?.listFiles()?.filter { ImageFileFilter().accept(it) }?.toTypedArray()

        // Finds the start page by comparing absolute paths; when nothing matches, or no path was
        // passed, currentPosition stays 0 and the first image is shown.
        files?.forEachIndexed { index, file ->
            if (ImageFileFilter().accept(file) && currentFilePath.equals(file?.absolutePath, false))
                currentPosition = index
        }

        // Counter is one-based, e.g. the third of five images shows "3/5".
        supportActionBar?.title = "${currentPosition + 1}/${files?.size}"

        adapter = ImageViewV1Adapter(this, files)
        binding.pager.adapter = adapter
        binding.pager.currentItem = currentPosition

        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {

            }

            // Position is tracked during the scroll, not in onPageSelected, so the counter changes
            // while a drag is still in progress.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                currentPosition = position
                binding.toolbar.title = "${currentPosition + 1}/${files?.size}"
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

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
                // An index outside files, or files being null, ends as null here, which leads to
                // the toast instead of the dialog.
                val deleteFileRef: File? = try {
                    files?.get(currentPosition)
                } catch (e: Exception) {
                    null
                }

                if (deleteFileRef != null) {
                    val builder = MaterialAlertDialogBuilder(this@ImageViewV1Activity, R.style.AlertDialogTheme)
                    builder.setTitle("Delete file?")
                    builder.setMessage("Are you sure want to delete it? If you Delete Permanently you will not able to restore the file but with Move To Trash you can restore the file from the Trash")

                    // Inside a folder named "trash" only permanent deletion and cancel are
                    // offered.
                    if (folder?.name != "trash") {
                        builder.setPositiveButton("Move to trash") { _, _ ->
                            moveToTrashFiles(arrayListOf(deleteFileRef.absolutePath))
                        }
                    }
                    // The file is deleted at once, with no FileOperationDialog, and updateViews
                    // then relists the folder from disk so the pager drops the file.
                    builder.setNeutralButton("Delete permanently") { _: DialogInterface?, _: Int ->
                        deleteFileRef.delete()
                        updateViews()
                    }

                    builder.setNegativeButton("Cancel") { dialogInterface: DialogInterface, _: Int ->
                        dialogInterface.cancel()
                        dialogInterface.dismiss()
                    }

                    builder.show()
                } else Toast.makeText(applicationContext, "Can not delete this file, Please try after some time", Toast.LENGTH_SHORT).show()
                return true
            }
            R.id.menu_share -> {
                val file = try {
                    files?.get(currentPosition)
                } catch (e: Exception) {
                    null
                }

                if (file != null) {
                    // The authority is the package name plus ".provider", which must match a
                    // FileProvider declared for this app.
                    val uri = FileProvider.getUriForFile(applicationContext, applicationContext.packageName + ".provider", file)
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    // The MIME type comes from the content resolver for the provider URI, so
                    // receiving apps can filter on it.
                    shareIntent.type = uri?.let { contentResolver.getType(it) }
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    // ActivityNotFoundException is thrown when no installed app handles
                    // ACTION_SEND.
                    try {
                        startActivity(shareIntent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(this, R.string.no_app_found, Toast.LENGTH_LONG).show()
                    }
                } else Toast.makeText(applicationContext, "Can not share this file, Please try again after some time", Toast.LENGTH_SHORT).show()

                return true
            }
            R.id.menu_unhide -> {
                val file = try {
                    files?.get(currentPosition)
                } catch (e: Exception) {
                    null
                }

                if (file != null)
                    unhideFiles(arrayListOf(file.absolutePath))
                else
                    Toast.makeText(applicationContext, "Can not Unhide this file, Please try after some time", Toast.LENGTH_SHORT).show()

                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }


    /**
     * Rebuilds the pager from a fresh listing of the folder and keeps currentPosition, finishing
     * the activity when the folder has no images left or cannot be listed.
     */
    fun updateViews() {
        // Skips all view work once the activity is destroyed.
        if (!isDestroyed) {
            files = folder?.listFiles()?.filter { ImageFileFilter().accept(it) }?.toTypedArray()

            if (files != null) {
                if (files?.isNotEmpty() == true) {
                    binding.toolbar.title = "${currentPosition + 1}/${files?.size}"
                    // Old page views are removed before a new adapter is set, so none from the
                    // previous file list remain.
                    binding.pager.removeAllViews()
                    adapter = ImageViewV1Adapter(this, files)
                    binding.pager.adapter = adapter
                    binding.pager.currentItem = currentPosition
                } else finish()
            } else finish()
        }
    }

    /**
     * The parameter shadows the field files: only the given paths are unhidden, and their count
     * fills both message strings.
     */
    private fun unhideFiles(files: ArrayList<String>) {
        if (!isDestroyed) {
            FileOperationDialog.newInstanceUnhideFilesV1(
                "unHideFilesV1", folder?.name, getString(R.string.unhide_file).format(files.size.toString()), getString(R.string.unhide_file_success).format(files.size.toString()), files
            ).show(supportFragmentManager, FileOperationDialog::class.java.name)
        }
    }

    private fun moveToTrashFiles(files: ArrayList<String>) {
        // The trash target follows fakePassCode, so a session opened with the fake passcode moves
        // files into the fake trash folder.
        val trashDir = if (fakePassCode) FolderUtilsV1.getFakeTrashFolder(applicationContext) else FolderUtilsV1.getRealTrashFolder(applicationContext)

        if (!isDestroyed) {
            // Moving is handed to FileOperationDialog with the paths and the trash folder's
            // absolute path; this activity does not refresh its list here.
            FileOperationDialog.newInstanceMoveToTrashFiles(
                "moveToTrashFiles",
                getString(R.string.move_image_trash).format(files.size.toString()),
                getString(R.string.move_image_trash_success).format(files.size.toString()),
                files,
                trashDir.absolutePath
            ).show(supportFragmentManager, FileOperationDialog::class.java.name)
        }
    }
}
