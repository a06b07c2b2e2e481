/*
 * Robolectric tests that drive the trash screen and the home screen through their real views,
 * seeding files under the app's files dir with the vault helpers. The first test installs
 * FakeMedia as the MediaStore provider, then taps, long-presses and confirms on the trash grid,
 * checking the view intent, the deletion of one file and the unhide of the other into a single
 * MediaStore insert. The second test seeds preferences, three folders and one contact, then checks
 * the home labels, and checks that each card starts the expected activity, which the test then
 * launches itself.
 */
package com.welravia.dialerhidephoto.vault

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.widget.GridView
import android.widget.TextView
import com.welravia.dialerhidephoto.AppTest
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.database.entity.Contact
import com.welravia.dialerhidephoto.database.WelraViaDatabase
import com.welravia.dialerhidephoto.main.MainActivity
import com.welravia.dialerhidephoto.start.started
import com.welravia.dialerhidephoto.start.startedOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.io.File
import java.util.concurrent.Executors

/** The V0 trash (open, delete, restore to public Documents) and the legacy vault home. */
class LegacyVaultTest : AppTest() {

    /** MediaStore as far as unhide uses it: inserts are recorded, their bytes land in files. */
    class FakeMedia : ContentProvider() {
        val inserted = mutableListOf<ContentValues>()
        fun file(uri: Uri) = File(context!!.cacheDir, "media-${uri.lastPathSegment}")
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            inserted += ContentValues(values)
            // The returned URI ends in the running insert count, so the first insert's bytes land
            // in media-1, which the test reads back.
            return Uri.withAppendedPath(uri, "${inserted.size}")
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_READ_WRITE)
        /**
         * The remaining calls touch no state: update reports one row, query and getType give null,
         * and delete reports none.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    /**
     * Adapter position of the visible child titled name: its child index plus
     * firstVisiblePosition. It throws if no visible child matches, and it is looked up again after
     * each change because deletion shifts positions.
     */
    private fun GridView.item(name: String): Int = (0 until childCount)
        .first { getChildAt(it).findViewById<TextView>(R.id.text_gridview_item_title).text == name } + firstVisiblePosition

    @Test
    fun trashOpensDeletesAndRestoresToPublicDocuments() {
        val x = app.vault("trash/x.pdf").write("x")
        val y = app.vault("trash/y.pdf").write("y")
        // Registered under MediaStore.AUTHORITY, so the app's MediaStore inserts during unhide
        // reach this fake.
        val media = Robolectric.setupContentProvider(FakeMedia::class.java, MediaStore.AUTHORITY)
        val screen = launch(TrashActivity::class.java, Intent(app, TrashActivity::class.java).putExtra("FakePasscode", false))
        val grid = screen.findViewById<GridView>(R.id.gridview)

        grid.performItemClick(grid.getChildAt(grid.item("x.pdf")), grid.item("x.pdf"), 0)
        choosePopup("Open")
        val open = app.started().last()
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("content", open.data!!.scheme)
        assertTrue(open.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        // A long press starts action mode, and its Delete item then asks for confirmation in an
        // alert.
        grid.onItemLongClickListener.onItemLongClick(grid, grid.getChildAt(grid.item("x.pdf")), grid.item("x.pdf"), 0)
        screen.actionModeItem("Delete")
        clickAlertButton("Delete permanently")
        assertFalse(x.exists())
        assertTrue(y.exists())

        grid.performItemClick(grid.getChildAt(grid.item("y.pdf")), grid.item("y.pdf"), 0)
        choosePopup("Unhide")
        // Unhide finishes in background work, so the test polls until the trash copy of y is
        // removed.
        waitFor("y restored") { !y.exists() }
        // Exactly one MediaStore row was inserted, and it places the file under
        // Documents/WelraVia/file.
        assertEquals("Documents/WelraVia/file", media.inserted.single().getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertEquals("y", media.file(Uri.parse("content://media/1")).readText())
        waitFor("empty trash shown") { screen.findViewById<View>(R.id.lout_no_files).visibility == View.VISIBLE }
    }

    @Test
    fun legacyHomeCountsTheOldFoldersAndOpensThem() {
        app.seenVault()
        app.vault("trash/old.pdf").write()
        app.vault("images/p.jpg").write()
        // The decoy under fakeimages must not reach the image vault: the images grid below shows
        // only p.jpg.
        app.vault("fakeimages/decoy.jpg").write()
        // The insert runs on another thread and get() waits for it, because Room rejects database
        // access on the main thread by default.
        Executors.newSingleThreadExecutor().submit { WelraViaDatabase.getInstance(app)!!.contactDao().insertContact(Contact(null, "Ann", 0)) }.get()
        val home = launch(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("FakePasscode", false))
        waitFor("contact count") { home.findViewById<TextView>(R.id.text_description_hide_contact).text.startsWith("1 ") }
        assertTrue(home.findViewById<TextView>(R.id.text_description_trash).text.startsWith("1"))
        home.findViewById<View>(R.id.card_trash).performClick()
        assertEquals(false, app.startedOf(TrashActivity::class.java)!!.getBooleanExtra("FakePasscode", true))

        home.findViewById<View>(R.id.card_hide_image).performClick()
        // The card's intent is only recorded, not run, so the test launches VaultActivity itself
        // with that intent.
        val images = launch(VaultActivity::class.java, app.startedOf(VaultActivity::class.java)!!)
        val grid = images.findViewById<GridView>(R.id.gridview)
        assertEquals(1, grid.adapter.count)
        grid.performItemClick(grid.getChildAt(0), 0, 0)
        val viewer = launch(ImageViewActivity::class.java, app.startedOf(ImageViewActivity::class.java)!!)
        assertEquals("1/1", viewer.supportActionBar!!.title)
    }
}
