// Replacement for HandlePathOz: resolves file and content URIs to file paths off the main thread
// (a content URI's own file when the provider names a readable one, else a copy of its content in
// the app's cache) and hands the list back to the listener on the main thread.
package br.com.onimur.handlepathoz

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import br.com.onimur.handlepathoz.model.PathOz
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileNotFoundException

class HandlePathOz(context: Context, private val listener: HandlePathOzListener.MultipleUri) {
    private val context = context.applicationContext ?: context

    fun getListRealPath(uris: List<Uri>) {
        CoroutineScope(Dispatchers.IO).launch {
            var error: Throwable? = null
            val paths = uris.mapNotNull { uri ->
                try {
                    PathOz(uri, realPath(uri))
                } catch (e: Exception) {
                    error = e
                    null
                }
            }
            withContext(Dispatchers.Main) { listener.onRequestHandlePathOz(paths, error) }
        }
    }

    private fun realPath(uri: Uri): String {
        if (uri.scheme == null || uri.scheme == "file") return uri.path ?: throw FileNotFoundException(uri.toString())
        val resolver = context.contentResolver
        var name: String? = null
        resolver.query(uri, null, null, null, null)?.use { c ->
            if (c.moveToFirst()) {
                val data = c.getColumnIndex(MediaStore.MediaColumns.DATA)
                val path = if (data >= 0) c.getString(data) else null
                if (path != null && File(path).canRead()) return path
                val display = c.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (display >= 0) name = c.getString(display)
            }
        }
        val dir = File(context.cacheDir, "handlepathoz").apply { mkdirs() }
        val base = File(name ?: uri.lastPathSegment ?: "file").name
        var out = File(dir, base)
        var n = 1
        while (out.exists()) out = File(dir, "${n++}_$base")
        (resolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())).use { input ->
            out.outputStream().use { input.copyTo(it) }
        }
        return out.path
    }
}
