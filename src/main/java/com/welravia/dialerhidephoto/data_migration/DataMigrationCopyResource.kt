/*
 * Copies a raw app resource into a thumbnail file, choosing the fake or the real thumbnail folder.
 * It streams the bytes in 1 KB chunks. Both streams are closed at the end, and any failure is
 * silently dropped.
 */
package com.welravia.dialerhidephoto.data_migration

import com.welravia.dialerhidephoto.utils.FolderUtilsV1
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

suspend fun copyResourceFile(
    resourceId: Int?,
    isFake: Boolean?,
    fileName: String?,
    activity: DataMigrationActivity
) {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            if (resourceId != null) {
                inputStream = activity.resources.openRawResource(resourceId)
            }
            // Only true picks the fake folder, so a null isFake is treated as false and writes to
            // the real folder.
            val fileOut = if (isFake == true) {
                fileName?.let { File(FolderUtilsV1.getFakeThumbFolder(activity.applicationContext), it) }
            } else {
                fileName?.let { File(FolderUtilsV1.getRealThumbFolder(activity.applicationContext), it) }
            }
            // With a null fileName there is no path, so this constructor throws and the catch
            // below ends the call. With a null resourceId, the target is still created but left
            // empty.
            outputStream = FileOutputStream(fileOut?.absolutePath)

            val buffer = ByteArray(1024)
            var length: Int
            if (inputStream != null) {
                // read returns -1 at the end of the stream, so the loop stops there.
                while (inputStream.read(buffer).also { length = it } > 0) {
                    outputStream.write(buffer, 0, length)
                }
            }

        } catch (e: IOException) {
            // copy failures are ignored
        } catch (e: Exception){
            // copy failures are ignored
        } finally {
            inputStream?.close()
            outputStream?.close()
        }
}
