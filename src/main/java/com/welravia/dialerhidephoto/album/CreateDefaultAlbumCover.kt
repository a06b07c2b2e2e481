/*
 * Requests the green file icon under the album's name plus .png, so Docs becomes Docs.png.
 */
package com.welravia.dialerhidephoto.album

import com.welravia.dialerhidephoto.R
import java.io.File

internal suspend fun createDefaultAlbumCover(activity: AlbumActivity, file: File): Unit = with(activity) {
    copyResourceInFiles(file.name + ".png", R.drawable.ic_hide_file_green);
}
