/*
 * Moves each listed file into destination by copying its bytes and deleting the source. It reports
 * progress to the dialog after every item, then runs done on the main dispatcher if the dialog is
 * still added.
 */
package com.welravia.dialerhidephoto.common

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

internal suspend fun moveAndDeleteFiles(
    files: ArrayList<String>?,
    dialog: FileOperationDialog,
    destination: File?,
    done: suspend (FileOperationDialog) -> Unit = ::moveToTrashFilesDone,
) {
    // A null or empty list returns at once, with no progress update and no done callback.
    if (files.isNullOrEmpty()) return
    dialog.updateFilesCount(0, files.size)

    var filesMoved = 0
    for (item in files) {
        // The count rises before the existence check, so missing or failed files still advance
        // progress. For example, three files with one missing ends at 3 of 3.
        filesMoved += 1
        val file = File(item)
        if (file.exists()) {
            try {
                val src = FileInputStream(file)
                val out = FileOutputStream(File(destination, file.name))
                val buf = ByteArray(size = 1024)
                var originalSizeSum: Long = 0
                var len: Int
                while ((src.read(buf).also { len = it }) != -1) {
                    originalSizeSum += len.toLong()
                    // Copy progress of the current file; an empty source file is tolerated
                    try {
                        val tempPercentage = (100 * originalSizeSum) / file.length()
                    } catch (e: ArithmeticException) {
                    }
                    out.write(buf, 0, len)
                }
                out.flush()
                out.close()
                src.close()

                // The source is deleted only after the copy has finished and both streams are
                // closed. A failure on one file is printed, and the loop moves on.
                file.delete();

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        dialog.updateFilesCount(filesMoved, files.size)
    }

    if (dialog.isAdded) {
        withContext(Dispatchers.Main) {
            done(
                dialog,
            )
        }
    }
}
