/*
 * Copies a raw resource, chosen by id, into a file named nameWithExtension inside the fake or real
 * thumbnail folder, picked by the activity's fakePassCode flag. Exceptions are printed and not
 * rethrown, and both streams are closed in finally.
 */
package com.welravia.dialerhidephoto.album

import com.welravia.dialerhidephoto.utils.FolderUtilsV1
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

internal fun copyResourceInFilesWork(id: Int?, activity: AlbumActivity, nameWithExtension: String?): Unit = with(activity) {
    var inputStream: InputStream? = null
    var outputStream: FileOutputStream? = null
    try {
        // A null id leaves inputStream null, so the copy loop is skipped and the output file is
        // left empty.
        inputStream = if (id != null) {
            resources.openRawResource(id)
        } else {
            null
        }
        val outputFile: File? = if (fakePassCode) {
            if (nameWithExtension != null) {
                File(FolderUtilsV1.getFakeThumbFolder(applicationContext), nameWithExtension)
            } else {
                null
            }
        } else {
            if (nameWithExtension != null) {
                File(FolderUtilsV1.getRealThumbFolder(applicationContext), nameWithExtension)
            } else {
                null
            }
        }
        outputStream = FileOutputStream(outputFile?.absolutePath)
        val buffer = ByteArray(1024)
        var len: Int
        if (inputStream != null) {
            // read gives -1 at end of stream, and only len bytes are written each pass; a
            // 2500-byte resource copies as 1024, 1024, 452.
            while (inputStream.read(buffer).also { len = it } > 0) {
                outputStream.write(buffer, 0, len)
            }
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    } finally {
        // Safe calls cover streams that were never opened because an earlier step threw.
        inputStream?.close()
        outputStream?.close()
    }


}
