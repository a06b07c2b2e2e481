/*
 * Resolves the app's storage directories and creates each one on demand. Each getter builds a File
 * for one level, creates it with mkdir if missing, and reaches its parent by calling the parent's
 * getter first. Because mkdir makes only one level, this chain of calls is what creates WelraVia,
 * then fake or real, then the leaf, in that order. No state is kept between calls, so the
 * existence checks repeat every time. Album folders are the exception, resolved under external
 * storage instead of filesDir.
 */
package com.welravia.dialerhidephoto.utils

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * Builds the tree filesDir/WelraVia/{fake,real}/<type>, with fake_thumb and real_thumb directly
 * under WelraVia. Each getter creates its directory on first use.
 */
object FolderUtilsV1 {
    /**
     * Resolves WelraVia under the external storage root and creates it if missing; only
     * getExternalAlbumFolder calls it, so it is created only when a non-null album name is given.
     */
    private fun getExternalMainFolder(): File {
        val mainF = File(Environment.getExternalStorageDirectory(), "WelraVia")
        if (!mainF.exists()) {
            // The boolean from mkdir is ignored, so the File is returned even when creation fails.
            mainF.mkdir()
        }
        return mainF
    }

    /**
     * With a null context the parent File is null, so the result is the relative path
     * "WelraVia".
     */
    private fun getRootFolder(context: Context?): File {
        val rootF = File(context?.filesDir, "WelraVia")
        if (!rootF.exists()) {
            rootF.mkdir()
        }
        return rootF
    }

    /**
     * A null name returns null and creates nothing. Otherwise the album sits under the external
     * storage WelraVia, not under filesDir.
     */
    fun getExternalAlbumFolder(nameAlbum: String?): File? {
        var albumF: File? = null
        if (nameAlbum != null) {
            albumF = File(getExternalMainFolder(), nameAlbum)
        }
        // The second null check lets a null name skip creation; for "Trip" the result is
        // externalStorage/WelraVia/Trip, with WelraVia created first by getExternalMainFolder.
        if (albumF != null) {
            if (!albumF.exists()) {
                albumF.mkdir()
            }
        }
        return albumF
    }

    /**
     * Example: getFakeAudioFolder(ctx) calls getFakeFolder, which calls getRootFolder, so
     * filesDir/WelraVia, then fake, then fake/audio are each created if missing before
     * filesDir/WelraVia/fake/audio is returned.
     */
    fun getFakeAudioFolder(context: Context?): File {
        val audioF = File(getFakeFolder(context), "audio")
        if (!audioF.exists()) {
            audioF.mkdir()
        }
        return audioF
    }

    fun getFakeContactFolder(context: Context?): File {
        val contactF = File(getFakeFolder(context), "contact")
        if (!contactF.exists()) {
            contactF.mkdir()
        }
        return contactF
    }

    fun getFakeFileFolder(context: Context?): File {
        val fileF = File(getFakeFolder(context), "file")
        if (!fileF.exists()) {
            fileF.mkdir()
        }
        return fileF
    }

    /**
     * Parent of every fake/<type> getter; each of them calls it on every call, so WelraVia/fake
     * exists before their own mkdir runs.
     */
    fun getFakeFolder(context: Context?): File {
        val fakeF = File(getRootFolder(context), "fake")
        if (!fakeF.exists()) {
            fakeF.mkdir()
        }
        return fakeF
    }

    fun getFakeImageFolder(context: Context?): File {
        val imageF = File(getFakeFolder(context), "image")
        if (!imageF.exists()) {
            imageF.mkdir()
        }
        return imageF
    }

    fun getFakeMainFolder(context: Context?): File {
        val mainF = File(getFakeFolder(context), "main")
        if (!mainF.exists()) {
            mainF.mkdir()
        }
        return mainF
    }

    /**
     * Built from getRootFolder rather than getFakeFolder, so it creates WelraVia/fake_thumb
     * without creating WelraVia/fake.
     */
    fun getFakeThumbFolder(context: Context?): File {
        val thumbFakeF = File(getRootFolder(context), "fake_thumb")
        if (!thumbFakeF.exists()) {
            thumbFakeF.mkdir()
        }
        return thumbFakeF
    }

    fun getFakeTrashFolder(context: Context?): File {
        val trashF = File(getFakeFolder(context), "trash")
        if (!trashF.exists()) {
            trashF.mkdir()
        }
        return trashF
    }

    fun getFakeVideoFolder(context: Context?): File {
        val videoF = File(getFakeFolder(context), "video")
        if (!videoF.exists()) {
            videoF.mkdir()
        }
        return videoF
    }

    fun getRealAudioFolder(context: Context?): File {
        val audioF = File(getRealFolder(context), "audio")
        if (!audioF.exists()) {
            audioF.mkdir()
        }
        return audioF
    }

    fun getRealContactFolder(context: Context?): File {
        val contactF = File(getRealFolder(context), "contact")
        if (!contactF.exists()) {
            contactF.mkdir()
        }
        return contactF
    }

    fun getRealFileFolder(context: Context?): File {
        val fileF = File(getRealFolder(context), "file")
        if (!fileF.exists()) {
            fileF.mkdir()
        }
        return fileF
    }

    /**
     * Real-side counterpart of getFakeFolder and the parent of every real/<type> getter.
     */
    fun getRealFolder(context: Context?): File {
        val realF = File(getRootFolder(context), "real")
        if (!realF.exists()) {
            realF.mkdir()
        }
        return realF
    }

    fun getRealImageFolder(context: Context?): File {
        val imageF = File(getRealFolder(context), "image")
        if (!imageF.exists()) {
            imageF.mkdir()
        }
        return imageF
    }

    fun getRealMainFolder(context: Context?): File {
        val folder = File(getRealFolder(context), "main")
        if (!folder.exists()) {
            folder.mkdir()
        }
        return folder
    }

    /**
     * Only the real side has a note folder; no fake counterpart exists in this object.
     */
    fun getRealNoteFolder(context: Context?): File {
        val noteF = File(getRealFolder(context), "note")
        if (!noteF.exists()) {
            noteF.mkdir()
        }
        return noteF
    }

    fun getRealThumbFolder(context: Context?): File {
        val thumbRealF = File(getRootFolder(context), "real_thumb")
        if (!thumbRealF.exists()) {
            thumbRealF.mkdir()
        }
        return thumbRealF
    }

    fun getRealTrashFolder(context: Context?): File {
        val trashF = File(getRealFolder(context), "trash")
        if (!trashF.exists()) {
            trashF.mkdir()
        }
        return trashF
    }

    fun getRealVideoFolder(context: Context?): File {
        val videoF = File(getRealFolder(context), "video")
        if (!videoF.exists()) {
            videoF.mkdir()
        }
        return videoF
    }
}
