/*
 * Moves one category of stored files (images, videos, audios, files or trash) from its old real
 * and fake folders into new folders under the roots returned by FolderUtilsV1, then starts the
 * next category. The mode picks the source folders and icon, writes an icon file twice, lists the
 * old contents, works out both destination folders and creates them when absent. The results go
 * back to the caller through four Ref.ObjectRef holders. A main-thread step runs before the
 * copying, then every listed file is copied, deleted and counted. The categories run in a fixed
 * chain that ends with moveContacts.
 */
package com.welravia.dialerhidephoto.data_migration

import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.utils.Constants
import com.welravia.dialerhidephoto.utils.FolderUtilsV1
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspends while the main-thread step runs, and fills the four holders as outputs; for a mode
 * outside the five constants the holders keep whatever the caller passed in, and the copy loops
 * use those values.
 */
suspend fun DataMigrationActivity.hideFilesInBackground(
    mode: Int,
    oldFileList: Ref.ObjectRef<Array<File>?>,
    oldFakeFileList: Ref.ObjectRef<Array<File>?>,
    realDestinationFolder: Ref.ObjectRef<File?>,
    fakeDestinationFolder: Ref.ObjectRef<File?>

) {


    // Each branch sets the holders in the same order: source listings first, then destinations, so
    // both are ready before the copy loops below read them.
    when (mode) {
        Constants.MOVE_TYPE_IMAGES -> {

            // The icon file name is the source folder's name plus ".png", so a folder named photos
            // yields photos.png; the same name and drawable are passed once with true and once
            // with false.
            copyResourceInFiles(
                true,
                imageFolder?.name + ".png",
                R.drawable.ic_hide_image_green
            )
            copyResourceInFiles(
                false,
                imageFolder?.name + ".png",
                R.drawable.ic_hide_image_green
            )

            // File.listFiles returns null when the folder is missing or not a directory, and the
            // copy loops skip a null or empty listing.
            oldFileList.element = imageFolder?.listFiles()
            oldFakeFileList.element = fakeImageFolder?.listFiles()

            // The destination keeps the source folder's name but sits under the real root; if
            // imageFolder or its name is null, the destination stays null.
            realDestinationFolder.element =
                imageFolder?.name?.let {
                    File(
                        FolderUtilsV1.getRealFolder(applicationContext),
                        it
                    )
                }

            fakeDestinationFolder.element =
                imageFolder?.name?.let {
                    File(
                        FolderUtilsV1.getFakeFolder(applicationContext),
                        it
                    )
                }


            // Only an existing holder whose folder is absent gets mkdirs; the result of mkdirs is
            // not checked.
            if (realDestinationFolder.element?.exists() == false) {
                realDestinationFolder.element?.mkdirs()
            }
            if (fakeDestinationFolder.element?.exists() == false) {
                fakeDestinationFolder.element?.mkdirs()
            }

            // withContext suspends until imageMainStep returns on the main thread, so the copying
            // below starts only after that step and resumes on the caller's dispatcher.
            withContext(Dispatchers.Main) {
                imageMainStep(this@hideFilesInBackground)
            }
        }
        Constants.MOVE_TYPE_VIDEOS -> {


            copyResourceInFiles(
                true,
                videoFolder?.name + ".png",
                R.drawable.ic_hide_video_green
            )
            copyResourceInFiles(
                false,
                videoFolder?.name + ".png",
                R.drawable.ic_hide_video_green
            )

            oldFileList.element = videoFolder?.listFiles()
            oldFakeFileList.element = fakeVideoFolder?.listFiles()

            realDestinationFolder.element =
                videoFolder?.name?.let {
                    File(
                        FolderUtilsV1.getRealFolder(applicationContext),
                        it
                    )
                }

            fakeDestinationFolder.element =
                videoFolder?.name?.let {
                    File(
                        FolderUtilsV1.getFakeFolder(applicationContext),
                        it
                    )
                }

            if (realDestinationFolder.element?.exists() == false) {
                realDestinationFolder.element?.mkdirs()
            }
            if (fakeDestinationFolder.element?.exists() == false) {
                fakeDestinationFolder.element?.mkdirs()
            }

            withContext(Dispatchers.Main) {
                videoMainStep(this@hideFilesInBackground)
            }
        }

        Constants.MOVE_TYPE_AUDIOS -> {

            copyResourceInFiles(
                true,
                audioFolder?.name + ".png",
                R.drawable.ic_hide_audio_green
            )
            copyResourceInFiles(
                false,
                audioFolder?.name + ".png",
                R.drawable.ic_hide_audio_green
            )

            oldFileList.element = audioFolder?.listFiles()
            oldFakeFileList.element = fakeAudioFolder?.listFiles()

            realDestinationFolder.element =
                audioFolder?.name?.let {
                    File(
                        FolderUtilsV1.getRealFolder(applicationContext),
                        it
                    )
                }

            fakeDestinationFolder.element =
                audioFolder?.name?.let {
                    File(
                        FolderUtilsV1.getFakeFolder(applicationContext),
                        it
                    )
                }


            if (realDestinationFolder.element?.exists() == false) {
                realDestinationFolder.element?.mkdirs()
            }
            if (fakeDestinationFolder.element?.exists() == false) {
                fakeDestinationFolder.element?.mkdirs()
            }

            withContext(Dispatchers.Main) {
                audioMainStep(this@hideFilesInBackground)
            }
        }
        Constants.MOVE_TYPE_FILES -> {

            copyResourceInFiles(
                true,
                fileFolder?.name + ".png",
                R.drawable.ic_hide_file_green
            )
            copyResourceInFiles(
                false,
                fileFolder?.name + ".png",
                R.drawable.ic_hide_file_green
            )

            oldFileList.element = fileFolder?.listFiles()
            oldFakeFileList.element = fakeFileFolder?.listFiles()

            realDestinationFolder.element =
                fileFolder?.name?.let {
                    File(
                        FolderUtilsV1.getRealFolder(applicationContext),
                        it
                    )
                }

            fakeDestinationFolder.element =
                fileFolder?.name?.let {
                    File(
                        FolderUtilsV1.getFakeFolder(applicationContext),
                        it
                    )
                }

            if (realDestinationFolder.element?.exists() == false) {
                realDestinationFolder.element?.mkdirs()
            }
            if (fakeDestinationFolder.element?.exists() == false) {
                fakeDestinationFolder.element?.mkdirs()
            }

            withContext(Dispatchers.Main) {
                fileMainStep(this@hideFilesInBackground)
            }
        }
        Constants.MOVE_TYPE_TRASH -> {


            copyResourceInFiles(
                true,
                trashFolder?.name + ".png",
                R.drawable.ic_trash_green
            )
            copyResourceInFiles(
                false,
                trashFolder?.name + ".png",
                R.drawable.ic_trash_green
            )
            oldFileList.element = trashFolder?.listFiles()
            oldFakeFileList.element = fakeTrashFolder?.listFiles()

            // Trash does not derive destinations from the source folder's name; it uses the
            // dedicated real and fake trash folders instead.
            realDestinationFolder.element =
                FolderUtilsV1.getRealTrashFolder(applicationContext)

            fakeDestinationFolder.element =
                FolderUtilsV1.getFakeTrashFolder(applicationContext)

            if (realDestinationFolder.element?.exists() == false) {
                realDestinationFolder.element?.mkdirs()
            }
            if (fakeDestinationFolder.element?.exists() == false) {
                fakeDestinationFolder.element?.mkdirs()
            }

            withContext(Dispatchers.Main) {
                trashMainStep(this@hideFilesInBackground)
            }
        }

    }


    // Copy each file into the new folder, then delete the original
    if (oldFileList.element != null && oldFileList.element?.size ?: 0 > 0) {

        // The size check above already implies non-null; the element is still read through the
        // holder because Ref fields are mutable and not smart-cast.
        if (oldFileList.element != null) {
            for (file in oldFileList.element!!) {

                val oldFile = File(file.absolutePath)
                // The copy keeps the original file name, so a file with the same name already in
                // the destination is overwritten by FileOutputStream.
                val newFile = File(
                    realDestinationFolder.element,
                    oldFile.name
                )
                try {
                    if (oldFile.exists()) {
                        val input = FileInputStream(oldFile)
                        val output = FileOutputStream(newFile)
                        // Files are copied in 1024-byte chunks; a 2500-byte file takes reads of
                        // 1024, 1024 and 452 bytes, then read returns -1 and the loop ends.
                        val buffer = ByteArray(1024)
                        var read: Int
                        // also stores the byte count in read before the comparison, so write sends
                        // only the bytes filled in this pass.
                        while (input.read(buffer).also { read = it } != -1) {
                            output.write(buffer, 0, read)
                        }
                        output.flush()
                        output.close()
                        input.close()
                        // The original is deleted only after both streams are closed, so a failure
                        // during copying leaves it in place; the return value of delete is
                        // ignored.
                        oldFile.delete()
                        // The counter for the current mode rises only when the source existed and
                        // was copied, not for entries that vanished after listing.
                        when (mode) {
                            Constants.MOVE_TYPE_IMAGES -> movedImagesCount++
                            Constants.MOVE_TYPE_VIDEOS -> movedVideosCount++
                            Constants.MOVE_TYPE_AUDIOS -> movedAudiosCount++
                            Constants.MOVE_TYPE_FILES -> movedFilesCount++
                            Constants.MOVE_TYPE_TRASH -> movedTrashCount++
                        }

                    }
                    // Runs for every listed entry, including ones skipped because they no longer
                    // exist, so the count refresh happens once per entry.
                    updateFilesCount(mode)
                } catch (fileNotFoundException: FileNotFoundException) {
                    fileNotFoundException.printStackTrace()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }

            }
        }
    }

    // The fake listing goes through the same copy, delete and count steps into the fake
    // destination, adding to the same per-mode counter; with 3 real and 2 fake images,
    // movedImagesCount grows by 5.
    if (oldFakeFileList.element != null && oldFakeFileList.element?.size ?: 0 > 0) {

        if (oldFakeFileList.element != null) {
            for (file in oldFakeFileList.element!!) {
                val oldFile = File(file.absolutePath)
                // If fakeDestinationFolder is null here, the File constructor gets a null parent.
                val newFile = File(
                    fakeDestinationFolder.element, oldFile.name
                )
                try {
                    if (oldFile.exists()) {
                        val input = FileInputStream(oldFile)
                        val output = FileOutputStream(newFile)
                        val buffer = ByteArray(1024)
                        var read: Int
                        while (input.read(buffer).also { read = it } != -1) {
                            output.write(buffer, 0, read)
                        }
                        output.flush()
                        output.close()
                        input.close()
                        oldFile.delete()
                        when (mode) {
                            Constants.MOVE_TYPE_IMAGES -> movedImagesCount++
                            Constants.MOVE_TYPE_VIDEOS -> movedVideosCount++
                            Constants.MOVE_TYPE_AUDIOS -> movedAudiosCount++
                            Constants.MOVE_TYPE_FILES -> movedFilesCount++
                            Constants.MOVE_TYPE_TRASH -> movedTrashCount++
                        }
                    }

                    updateFilesCount(mode)
                } catch (fileNotFoundException: FileNotFoundException) {
                    fileNotFoundException.printStackTrace()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }

        }
    }

    // Chains the categories in the order images, videos, audios, files, trash, each step starting
    // the next through hideFiles after its own copying has finished.
    when(mode){
        Constants.MOVE_TYPE_IMAGES -> hideFiles(Constants.MOVE_TYPE_VIDEOS)
        Constants.MOVE_TYPE_VIDEOS -> hideFiles(Constants.MOVE_TYPE_AUDIOS)
        Constants.MOVE_TYPE_AUDIOS -> hideFiles(Constants.MOVE_TYPE_FILES)
        Constants.MOVE_TYPE_FILES -> hideFiles(Constants.MOVE_TYPE_TRASH)
        // Trash is the last category, so after its files are moved the migration continues with
        // contacts instead of another file type.
        Constants.MOVE_TYPE_TRASH -> moveContacts()
    }

}
