/*
 * Chooses a thumbnail icon from keywords in an album's base name and hands it, with the thumbnail
 * file's name, to the activity's copyResourceInFiles.
 */
package com.welravia.dialerhidephoto.album

import com.welravia.dialerhidephoto.R
import java.io.File

/**
 * Same mapping as generateFakeThumbnail: icon chosen by folder name, first match in order wins.
 */
internal suspend fun generateRealThumbnail(album: File, activity: AlbumActivity, thumbnailFile: File): Unit = with(activity) {
    val name = thumbnailFile.name
    // Only the last extension is dropped, so an album named notes.image is tested as "notes" and
    // gets the note icon.
    val nameWithoutExtension = album.nameWithoutExtension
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
        // Because trash is tested after note, "note_trash" gets the note icon.
        nameWithoutExtension.contains("trash") -> {
            copyResourceInFiles(name, R.drawable.ic_trash_green)
        }
        else -> {
            copyResourceInFiles(name, R.drawable.ic_hide_file_green)
        }
    }
}
