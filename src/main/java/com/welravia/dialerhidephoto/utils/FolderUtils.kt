/*
 * Returns app directories, creating each one the first time it is asked for. An internal root
 * named WelraVia under the app's files directory holds a subfolder for each kind of media, for
 * trash and for break-in captures, plus a parallel fake set of the same folders. A second WelraVia
 * root on external storage holds image, video, audio and file folders. The results of exists and
 * mkdir are not checked, so a returned File may not exist on disk.
 */
package com.welravia.dialerhidephoto.utils

import android.content.Context
import android.os.Environment
import java.io.File

object FolderUtils {
    /**
     * Each internal getter calls this first. mkdir creates only one level, so the root has to
     * exist before a subfolder can be made.
     */
    private fun getRootFolder(context: Context?): File {
        // If context is null, File(null as File?, ...) resolves "WelraVia" against the
        // process's working directory, not the app's files directory.
        val main = File(context?.filesDir, "WelraVia")
        if (!main.exists()) {
            main.mkdir()
        }
        return main
    }

    private val externalMainFolder: File
        /**
         * This is the same create-if-missing step as getRootFolder, but on the device's shared
         * external storage root, and it takes no Context.
         */
        private get() {
            val main = File(Environment.getExternalStorageDirectory(), "WelraVia")
            if (!main.exists()) {
                main.mkdir()
            }
            return main
        }

    fun getImageFolder(context: Context?): File {
        // Gives the path filesDir/WelraVia/images.
        val images = File(getRootFolder(context), "images")
        if (!images.exists()) {
            images.mkdir()
        }
        return images
    }

    fun getVideoFolder(context: Context?): File {
        val folder = File(getRootFolder(context), "video")
        if (!folder.exists()) {
            folder.mkdir()
        }
        return folder
    }

    fun getFileFolder(context: Context?): File {
        val folder = File(getRootFolder(context), "file")
        if (!folder.exists()) {
            folder.mkdir()
        }
        return folder
    }

    fun getAudioFolder(context: Context?): File {
        val folder = File(getRootFolder(context), "audio")
        if (!folder.exists()) {
            folder.mkdir()
        }
        return folder
    }

    fun getTrashFolder(context: Context?): File {
        val folder = File(getRootFolder(context), "trash")
        if (!folder.exists()) {
            folder.mkdir()
        }
        return folder
    }

    fun getFakeImageFolder(context: Context?): File {
        // The fake folders are siblings of the real ones under the same root, told apart by the
        // "fake" prefix, so real and fake files never share a directory.
        val images = File(getRootFolder(context), "fakeimages")
        if (!images.exists()) {
            images.mkdir()
        }
        return images
    }

    fun getFakeVideoFolder(context: Context?): File {
        val folder = File(getRootFolder(context), "fakevideo")
        if (!folder.exists()) {
            folder.mkdir()
        }
        return folder
    }

    fun getFakeFileFolder(context: Context?): File {
        val folder = File(getRootFolder(context), "fakefile")
        if (!folder.exists()) {
            folder.mkdir()
        }
        return folder
    }

    fun getFakeAudioFolder(context: Context?): File {
        val folder = File(getRootFolder(context), "fakeaudio")
        if (!folder.exists()) {
            folder.mkdir()
        }
        return folder
    }

    fun getFakeTrashFolder(context: Context?): File {
        val folder = File(getRootFolder(context), "faketrash")
        if (!folder.exists()) {
            folder.mkdir()
        }
        return folder
    }

    fun getExternalImageFolder(): File {
        // Here the folder is named "image", not "images" as on the internal side, so the two paths
        // differ in more than their root.
        val images = File(externalMainFolder, "image")
        if (!images.exists()) {
            images.mkdir()
        }
        return images
    }

    fun getExternalVideoFolder(): File {
        val video = File(externalMainFolder, "video")
        if (!video.exists()) {
            video.mkdir()
        }
        return video
    }

    fun getExternalAudioFolder(): File {
        val audio = File(externalMainFolder, "audio")
        if (!audio.exists()) {
            audio.mkdir()
        }
        return audio
    }

    fun getExternalFileFolder(): File {
        val file = File(externalMainFolder, "file")
        if (!file.exists()) {
            file.mkdir()
        }
        return file
    }

    fun getBreakInAlertFolder(context: Context?): File {
        // Gives the path filesDir/WelraVia/breakin. It has no fake counterpart.
        val breakInAlertFolder = File(getRootFolder(context), "breakin")
        if (!breakInAlertFolder.exists()) {
            breakInAlertFolder.mkdir()
        }
        return breakInAlertFolder
    }
}
