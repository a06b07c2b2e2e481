/*
 * Picks a green icon for an album's thumbnail by searching the album's base name for keywords. It
 * then passes that icon and the thumbnail file's unchanged name to the activity's
 * copyResourceInFiles.
 */
package com.welravia.dialerhidephoto.album

import com.welravia.dialerhidephoto.R
import java.io.File

internal suspend fun generateFakeThumbnail(album: File, activity: AlbumActivity, thumbnailFile: File): Unit = with(activity) {
    val name = thumbnailFile.name
    val nameWithoutExtension = album.nameWithoutExtension
    // Matching is case-sensitive and goes top to bottom, so "videoimage" gets the image icon and
    // "Image" falls through to the file icon.
    when {
        nameWithoutExtension.contains("image") -> {
            copyResourceInFiles(name, R.drawable.ic_hide_image_green)
        }
        nameWithoutExtension.contains("video") -> {
            copyResourceInFiles(name, R.drawable.ic_hide_video_green)
        }
        nameWithoutExtension.contains("audio") -> {
            copyResourceInFiles(name, R.drawable.ic_hide_audio_green)
        }
        nameWithoutExtension.contains("contact") -> {
            copyResourceInFiles(name, R.drawable.ic_hide_contact_green)
        }
        nameWithoutExtension.contains("note") -> {
            copyResourceInFiles(name, R.drawable.ic_hide_note_green)
        }
        nameWithoutExtension.contains("trash") -> {
            copyResourceInFiles(name, R.drawable.ic_trash_green)
        }
        else -> {
            copyResourceInFiles(name, R.drawable.ic_hide_file_green)
        }
    }
}
