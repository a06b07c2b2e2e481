package com.welravia.dialerhidephoto.listeners

import java.util.TreeMap

/** Results of PictureService: each saved picture, then all of them keyed by file path. */
interface OnPictureCapturedListener {
    fun onCaptureDone(pictureUrl: String?, pictureData: ByteArray?)
    /**
     * The keys come back sorted by file path, since TreeMap orders its keys.
     */
    fun onDoneCapturingAllPhotos(picturesTaken: TreeMap<String, ByteArray>?)
}
