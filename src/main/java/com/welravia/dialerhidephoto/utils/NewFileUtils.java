/*
 * Deletes the file behind a Uri by trying strategies in order and returning as soon as one
 * succeeds. It first deletes uri.getPath() as a plain File. On Lollipop and later it then tries
 * DocumentFile. On KitKat it tries the real path, DocumentsContract and finally the
 * ContentResolver.
 */
package com.welravia.dialerhidephoto.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import androidx.annotation.NonNull;
import androidx.documentfile.provider.DocumentFile;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;

public class NewFileUtils {

    public static boolean deleteFile(Context context, @NonNull final Uri uri){
        // A Uri with no path gives a null here, and new File(null) throws NullPointerException.
        final File file = new File(uri.getPath());

        // First try the normal deletion.
        if (file.delete()) return true;
        // On API 21 and up the method ends here, returning false when fromSingleUri gives null or
        // the delete fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DocumentFile documentFile = DocumentFile.fromSingleUri(context, uri);

            return documentFile != null && documentFile.delete();
        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            // Tries the plain path that FileUtils.getRealPath resolves for this Uri, if any.
            final String path = FileUtils.getRealPath(context, uri);
            if (path != null) {
                final File rawfile = new File(path);
                if (rawfile.delete()) {
                    return true;
                }
            }
            try {
                if (DocumentsContract.deleteDocument(context.getContentResolver(), uri))
                    return true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // The count returned by resolver.delete is ignored, and success is judged by whether
            // the file at uri.getPath() still exists.
            final ContentResolver resolver = context.getContentResolver();
            try {
                if(uri != null)
                    resolver.delete(uri, null, null);
                return !file.exists();
            } catch (Exception e) {
                Log.e("",
                        "Error when deleting file " + file.getAbsolutePath(), e);
                return false;
            }
        }

        // Below KitKat, reached after the plain delete failed, so the result reports whether the
        // file is gone anyway.
        return !file.exists();
    }
}
