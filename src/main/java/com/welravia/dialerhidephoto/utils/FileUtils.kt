/*
 * Resolves content and file Uris to file system paths, and deletes source files once they have
 * been hidden. getPath returns the path of a file Uri directly and handles the three system
 * document providers by splitting the document id at ':'. For any other content Uri it reads the
 * DATA column. deleteUri tries the deletion API that fits each Uri. After a failure, deleteFile
 * deletes the resolved path through java.io.File, while deleteRecursiveAbove12 gathers the
 * MediaStore Uris that failed and asks the user to confirm them in one system dialog.
 */
package com.welravia.dialerhidephoto.utils

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import java.io.File

/** File paths for content Uris, and deletion of the originals of files that were hidden. */
object FileUtils {

    /**
     * Request code for the system delete-confirmation dialog; the result arrives in the activity's
     * onActivityResult under this code.
     */
    private const val DELETE_REQUEST_CODE = 1212

    /** The file system path behind [uri], or null when the provider does not expose one. */
    fun getPath(context: Context?, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        context ?: return null
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // A document id such as "primary:DCIM/a.jpg" splits into ["primary", "DCIM/a.jpg"]; an
            // id without ':' gives a single element, which is why index 1 is read with getOrElse
            // or getOrNull.
            val parts = DocumentsContract.getDocumentId(uri).split(":")
            when (uri.authority) {
                "com.android.externalstorage.documents" -> if (parts[0].equals("primary", true))
                    // Only the primary volume is mapped; ids on other volumes fall through to the
                    // null below.
                    return Environment.getExternalStorageDirectory().path + "/" + parts.getOrElse(1) { "" }
                "com.android.providers.downloads.documents" -> {
                    // Ids of the form raw:<path> carry the path itself after the prefix.
                    if (parts[0] == "raw") return parts.getOrNull(1)
                    if (parts.size > 1) return queryData(context, MediaStore.Files.getContentUri("external"),
                        "${MediaStore.MediaColumns._ID}=?", arrayOf(parts[1]))
                    // A bare numeric id such as "42" is looked up as public download row 42; a
                    // non-numeric id falls through to the null below.
                    parts.last().toLongOrNull()?.let {
                        return queryData(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), it))
                    }
                }
                "com.android.providers.media.documents" -> {
                    // The id prefix picks the MediaStore collection, e.g. "image:17" queries row
                    // 17 of the external images table.
                    val collection = when (parts[0]) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> MediaStore.Files.getContentUri("external")
                    }
                    return queryData(context, collection, "${MediaStore.MediaColumns._ID}=?", arrayOf(parts.getOrElse(1) { "" }))
                }
            }
            return null
        }
        // Other schemes, such as http, have no local path.
        return if (uri.scheme == ContentResolver.SCHEME_CONTENT) queryData(context, uri) else null
    }

    @JvmStatic
    fun getRealPath(context: Context, uri: Uri): String? = getPath(context, uri)

    /** Deletes each original; below API 30 through its path when the provider refuses. */
    fun deleteFile(activity: Activity?, uris: ArrayList<Uri>) {
        activity ?: return
        uris.forEach { uri ->
            if (!deleteUri(activity, uri)) getPath(activity, uri)?.let { File(it).delete() }
        }
    }

    /**
     * Deletes each original. Media the app does not own cannot be deleted directly from API 30 on,
     * so the user is asked to confirm the deletion of those in one system dialog.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    fun deleteRecursiveAbove12(activity: Activity?, uris: ArrayList<Uri>) {
        activity ?: return
        // Uris that deleteUri removes drop out; of the rest, only MediaStore items can go into a
        // delete request, and the others stay in place.
        val left = uris.filterNot { deleteUri(activity, it) }.filter { it.authority == MediaStore.AUTHORITY }
        if (left.isEmpty()) return
        val request = MediaStore.createDeleteRequest(activity.contentResolver, left)
        activity.startIntentSenderForResult(request.intentSender, DELETE_REQUEST_CODE, null, 0, 0, 0)
    }

    /**
     * Returns false instead of throwing, so callers treat every failure, such as a missing file, a
     * refused permission or an unsupported provider, as a cue to try their fallback.
     */
    private fun deleteUri(context: Context, uri: Uri): Boolean = try {
        when {
            // A Uri without a path turns into an empty path, and deleting it returns false.
            uri.scheme == ContentResolver.SCHEME_FILE -> File(uri.path ?: "").delete()
            DocumentsContract.isDocumentUri(context, uri) -> DocumentsContract.deleteDocument(context.contentResolver, uri)
            else -> context.contentResolver.delete(uri, null, null) > 0
        }
    } catch (e: Exception) {
        false
    }

    @Suppress("DEPRECATION")
    private fun queryData(context: Context, uri: Uri, selection: String? = null, args: Array<String>? = null): String? = try {
        // Only the first row counts; a null cursor or an empty result gives null.
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, args, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
    } catch (e: Exception) {
        null
    }
}
