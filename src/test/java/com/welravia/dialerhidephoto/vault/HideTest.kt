/*
 * Robolectric tests of AlbumDetailActivity and ImageViewV1Activity on albums under real, with
 * files prepared on external storage. Files come in through the document picker, answered through
 * answerPicker, with PickerDocs serving content URIs. They also come in through a share to the
 * dialer followed by the passcode. Each test then checks where files end up: inside the album, in
 * real/trash, or unhidden to WelraVia/<album> on external storage. Moves run in the background, so
 * the checks use waitFor.
 */
package com.welravia.dialerhidephoto.vault

import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.welravia.dialerhidephoto.AppTest
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.album_detail.AlbumDetailActivity
import com.welravia.dialerhidephoto.share_hide.ShareHideActivity
import com.welravia.dialerhidephoto.start.launchDialer
import com.welravia.dialerhidephoto.start.seedUser
import com.welravia.dialerhidephoto.start.startedOf
import com.welravia.dialerhidephoto.start.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Hiding picked and shared files, the image viewer, trash and unhide of the current vault. */
class HideTest : AppTest() {

    /**
     * Files hidden from here are expected to leave this directory, and unhidden files land under
     * its WelraVia folder.
     */
    private val outside get() = Environment.getExternalStorageDirectory()

    /** The document picker's provider: serves and deletes the files under content://docs/<path>. */
    class PickerDocs : ContentProvider() {
        private fun file(uri: Uri) = File(uri.path!!)
        override fun onCreate() = true
        // The projection and selection are ignored. The cursor always holds one row, the file's
        // name under DISPLAY_NAME.
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(file(uri).name)) }
        // The requested mode is ignored, and the file is always opened read-only.
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
        // Returns a count of 1 when the file was removed and 0 otherwise.
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = if (file(uri).delete()) 1 else 0
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    /**
     * FakePasscode is always false here, so the activity works on the real vault.
     */
    private fun openAlbum(album: File) = launch(
        AlbumDetailActivity::class.java,
        Intent(app, AlbumDetailActivity::class.java).putExtra("albumPath", album.path).putExtra("FakePasscode", false)
    )

    private fun AlbumDetailActivity.open(name: String): ImageViewV1Activity {
        findViewById<RecyclerView>(R.id.recycler_view_files).item(R.id.text_album_item_name, name).performClick()
        // A tap on a file item starts the viewer, whose intent is replayed to get the running
        // activity.
        return launch(ImageViewV1Activity::class.java, app.startedOf(ImageViewV1Activity::class.java)!!)
    }

    @Test
    fun pickedImagesAndDocumentMoveIntoTheAlbum() {
        val album = app.vault("real/Trip").apply { mkdirs() }
        val a = File(outside, "DCIM/a.jpg").write()
        val b = File(outside, "DCIM/b.png").write()
        val doc = File(outside, "Documents/doc.pdf").write("pdf")
        val screen = openAlbum(album)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.group_empty_state).visibility)

        screen.findViewById<View>(R.id.fab).performClick()
        screen.findViewById<View>(R.id.add_image_fab).performClick()
        // Two items in the ClipData stand for a multi-select answer from the picker.
        val clip = ClipData.newRawUri("", Uri.fromFile(a)).apply { addItem(ClipData.Item(Uri.fromFile(b))) }
        val request = screen.answerPicker(Intent().apply { clipData = clip })
        // The request is a document picker limited to images.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.action)
        assertEquals("image/*", request.type)
        waitFor("images hidden") { File(album, "a.jpg").exists() && File(album, "b.png").exists() }
        // Copying in and removing the originals are checked as two steps.
        waitFor("originals removed") { !a.exists() && !b.exists() }

        screen.findViewById<View>(R.id.fab).performClick()
        screen.findViewById<View>(R.id.add_file_fab).performClick()
        // The provider is registered under the authority "docs", so the content URI below reaches
        // PickerDocs.
        Robolectric.setupContentProvider(PickerDocs::class.java, "docs")
        // doc.path starts with "/", which makes it the URI path that PickerDocs turns back into
        // the file.
        screen.answerPicker(Intent().setData(Uri.parse("content://docs${doc.path}")))
        waitFor("document hidden") { File(album, "doc.pdf").exists() }
        waitFor("original removed") { !doc.exists() }
        assertEquals("pdf", File(album, "doc.pdf").readText())
        // Three items, a.jpg, b.png and doc.pdf, appear once the list has refreshed.
        waitFor("list refreshed") { screen.findViewById<RecyclerView>(R.id.recycler_view_files).adapter!!.itemCount == 3 }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.group_empty_state).visibility)
    }

    @Test
    fun pickedImageNamedLikeAHiddenOneIsKeptBesideIt() {
        val album = app.vault("real/Trip")
        File(album, "a.jpg").write("earlier")
        val a = File(outside, "DCIM/a.jpg").write("later")
        val screen = openAlbum(album)
        screen.findViewById<View>(R.id.fab).performClick()
        screen.findViewById<View>(R.id.add_image_fab).performClick()
        screen.answerPicker(Intent().setData(Uri.fromFile(a)))
        // A clash of names keeps both files. The new one gets " (1)" before the extension, and the
        // hidden a.jpg keeps its content.
        waitFor("hidden beside") { File(album, "a (1).jpg").exists() && !a.exists() }
        assertEquals("earlier", File(album, "a.jpg").readText())
        assertEquals("later", File(album, "a (1).jpg").readText())
    }

    @Test
    fun viewedImagesGoToTrashWhichRestoresOneAndDeletesAnother() {
        val album = app.vault("real/Trip")
        File(album, "a.jpg").write()
        File(album, "b.png").write()
        File(album, "notes.txt").write()
        val viewer = openAlbum(album).open("b.png")
        // The count after the slash is 2 because notes.txt is not one of the images the viewer
        // pages through.
        assertTrue(viewer.supportActionBar!!.title!!.endsWith("/2"))

        shadowOf(viewer).clickMenuItem(R.id.menu_delete)
        clickAlertButton("Move to trash")
        // The viewer is refreshed once the move is done.
        waitFor("b in trash") { app.vault("real/trash/b.png").exists() && viewer.supportActionBar!!.title == "1/1" }
        assertFalse(File(album, "b.png").exists())
        shadowOf(viewer).clickMenuItem(R.id.menu_delete)
        clickAlertButton("Move to trash")
        // Trashing the last image closes the viewer, and the non-image file stays in the album.
        waitFor("a in trash") { app.vault("real/trash/a.jpg").exists() && viewer.isFinishing }
        assertTrue(File(album, "notes.txt").exists())

        val inTrash = openAlbum(app.vault("real/trash")).open("b.png")
        shadowOf(inTrash).clickMenuItem(R.id.menu_delete)
        // In trash the delete dialog hides its positive button, so only permanent deletion is
        // offered.
        assertEquals(View.GONE, (latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).visibility)
        clickAlertButton("Delete permanently")
        assertFalse(app.vault("real/trash/b.png").exists())
        shadowOf(inTrash).clickMenuItem(R.id.menu_unhide)
        // Unhiding from trash restores the file to WelraVia/trash on external storage, the folder
        // named after the album it is in.
        waitFor("a restored") { File(outside, "WelraVia/trash/a.jpg").exists() && !app.vault("real/trash/a.jpg").exists() }
    }

    @Test
    fun selectedFilesAreSharedUnhiddenTrashedAndDeleted() {
        val album = app.vault("real/Trip")
        for (name in listOf("a.jpg", "b.png", "c.jpg", "clip.mp4", "doc.pdf")) File(album, name).write()
        val screen = openAlbum(album)
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view_files)
        // A long click starts selection, and later plain clicks add items to it.
        list.item(R.id.text_album_item_name, "clip.mp4").performLongClick()
        list.item(R.id.text_album_item_name, "doc.pdf").performClick()
        // Selected items show their flag, while unselected ones keep it invisible rather than
        // gone.
        assertEquals(View.VISIBLE, list.item(R.id.text_album_item_name, "doc.pdf").findViewById<View>(R.id.layout_item_flag).visibility)
        assertEquals(View.INVISIBLE, list.item(R.id.text_album_item_name, "a.jpg").findViewById<View>(R.id.layout_item_flag).visibility)
        screen.actionModeItem("Unhide")
        waitFor("unhidden") { File(outside, "WelraVia/Trip/clip.mp4").exists() && File(outside, "WelraVia/Trip/doc.pdf").exists() }
        // Unhiding two of the five files leaves three in the list.
        waitFor("list refreshed") { list.adapter!!.itemCount == 3 }
        assertFalse(File(album, "clip.mp4").exists() || File(album, "doc.pdf").exists())

        list.item(R.id.text_album_item_name, "a.jpg").performLongClick()
        screen.actionModeItem("Delete")
        clickAlertButton("Move to trash")
        waitFor("a in trash") { app.vault("real/trash/a.jpg").exists() && list.adapter!!.itemCount == 2 }
        val trash = openAlbum(app.vault("real/trash"))
        // The selection in trash starts with a long click again, as in the album.
        trash.findViewById<RecyclerView>(R.id.recycler_view_files).item(R.id.text_album_item_name, "a.jpg").performLongClick()
        trash.actionModeItem("Delete")
        assertEquals(View.GONE, (latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).visibility)
        clickAlertButton("Delete permanently")
        assertFalse(app.vault("real/trash/a.jpg").exists())
        // Deleting the only file in trash brings back the empty state.
        assertEquals(View.VISIBLE, trash.findViewById<View>(R.id.group_empty_state).visibility)

        list.item(R.id.text_album_item_name, "b.png").performLongClick()
        list.item(R.id.text_album_item_name, "c.jpg").performClick()
        screen.actionModeItem("Share")
        val share = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        // Two selected files give one ACTION_SEND_MULTIPLE intent carrying two stream URIs.
        assertEquals(2, share.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)
    }

    @Test
    fun fileSharedFromAnotherAppIsHiddenAfterThePasscode() {
        app.seedUser()
        // isDataMigrated is set in the default preferences before the dialer starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isDataMigrated", true).commit()
        val photo = File(outside, "DCIM/shared.jpg").write("shot")
        val send = Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo))
        // The share intent goes to the dialer. After the passcode, the dialer starts
        // ShareHideActivity with FakePasscode false.
        launchDialer(send).type("1234")
        val hide = app.startedOf(ShareHideActivity::class.java)!!
        assertEquals(false, hide.getBooleanExtra("FakePasscode", true))
        val screen = launch(ShareHideActivity::class.java, hide)
        waitFor("shared file hidden") { app.vault("real/main/shared.jpg").exists() && !photo.exists() }
        assertEquals("shot", app.vault("real/main/shared.jpg").readText())
        // The shared file lands in real/main and never in the fake vault.
        assertFalse(app.vault("fake/main/shared.jpg").exists())
        waitFor("share screen closes") { screen.isFinishing }
    }
}
