/*
 * Robolectric tests of AlbumActivity, reached through the passcode or started straight with the
 * FakePasscode extra. The album list is read through the text_album_item_name views of its
 * RecyclerView. The tests act through the toolbar menu, each item's more button, popups and
 * dialogs. Results are checked as folders under real or fake and covers under real_thumb or
 * fake_thumb. Covers are written in the background, so those checks go through waitFor.
 */
package com.welravia.dialerhidephoto.vault

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.welravia.dialerhidephoto.AppTest
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.album.AlbumActivity
import com.welravia.dialerhidephoto.start.launchDialer
import com.welravia.dialerhidephoto.start.seedUser
import com.welravia.dialerhidephoto.start.startedOf
import com.welravia.dialerhidephoto.start.type

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The album home reached through the passcode; create, rename, re-cover and delete an album. */
class AlbumTest : AppTest() {

    private fun AlbumActivity.albums() = findViewById<RecyclerView>(R.id.recycler_view_album)

    /**
     * The name goes into the latest dialog's field before create is pressed. A refused name leaves
     * that dialog showing.
     */
    private fun AlbumActivity.nameAlbum(name: String) {
        latestDialog().findViewById<EditText>(R.id.edit_text_album_name).setText(name)
        latestDialog().findViewById<View>(R.id.button_create).performClick()
    }

    @Test
    fun passcodeOpensTheAlbumHomeWhereAnAlbumLivesItsLife() {
        app.seedUser()
        app.seenVault()
        app.vaultPrefs().edit().putInt("BreakInCount", 2).commit()
        // isDataMigrated is set in the default preferences before the dialer starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isDataMigrated", true).commit()
        launchDialer().type("1234")
        // The intent AlbumActivity was started with, replayed here, carries FakePasscode false, as
        // PasscodeTest.passcodeOpensTheRealVault checks.
        val home = launch(AlbumActivity::class.java, app.startedOf(AlbumActivity::class.java)!!)
        for (dir in listOf("main", "image", "video", "audio", "file", "trash", "contact", "note"))
            assertTrue(dir, app.vault("real/$dir").isDirectory)
        val names = home.albums().texts(R.id.text_album_item_name)
        // contact, note and trash always end the list in that order. The five default albums
        // before them are compared as a set, so their order is not fixed.
        assertEquals(listOf("contact", "note", "trash"), names.takeLast(3))
        assertEquals(setOf("main", "image", "video", "audio", "file"), names.dropLast(3).toSet())
        // A BreakInCount of 2 in the real vault shows the break-in card.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.card_break_in_alert).visibility)

        // Create; a name already listed is refused.
        shadowOf(home).clickMenuItem(R.id.menu_add)
        home.nameAlbum("trash")
        // "trash" is already listed, so the dialog stays open and the next call types into the
        // same dialog.
        assertTrue(latestDialog().isShowing)
        home.nameAlbum("Trip")
        // The new album's cover is waited for until it is a non-empty file under real_thumb.
        waitFor("Trip cover") { app.vault("real_thumb/Trip.png").length() > 0 }
        assertTrue(app.vault("real/Trip").isDirectory)

        // Rename moves the folder and its cover.
        home.albums().item(R.id.text_album_item_name, "Trip").findViewById<View>(R.id.image_more).performClick()
        choosePopup("Rename")
        home.nameAlbum("Paris")
        assertFalse(app.vault("real/Trip").exists())
        assertTrue(app.vault("real/Paris").isDirectory && app.vault("real_thumb/Paris.png").exists())

        // The picked image of the album becomes its cover.
        val photo = app.vault("real/Paris/a.png").write("picture")
        home.albums().item(R.id.text_album_item_name, "Paris").findViewById<View>(R.id.image_more).performClick()
        choosePopup("Change cover")
        val grid = latestDialog().findViewById<RecyclerView>(R.id.recycler_view_album_image)
        // The dialog's grid gets no view holders until it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition(0) returns null.
        grid.measure(0, 0); grid.layout(0, 0, 500, 500)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("new cover") { app.vault("real_thumb/Paris.png").readText() == "picture" }
        // The cover holds the bytes of a.png, and the picked image stays in the album.
        assertTrue(photo.exists())

        // Cancel keeps the album and its cover; delete removes both for good.
        home.albums().item(R.id.text_album_item_name, "Paris").findViewById<View>(R.id.image_more).performClick()
        choosePopup("Delete")
        // Cancel leaves the cover as it was, still the picked image.
        clickAlertButton("Cancel")
        assertEquals("picture", app.vault("real_thumb/Paris.png").readText())
        home.albums().item(R.id.text_album_item_name, "Paris").findViewById<View>(R.id.image_more).performClick()
        choosePopup("Delete")
        clickAlertButton("Delete permanently")
        assertFalse(app.vault("real/Paris").exists() || app.vault("real_thumb/Paris.png").exists())
        assertFalse(home.albums().texts(R.id.text_album_item_name).contains("Paris"))
    }

    @Test
    fun fakeVaultKeepsItsOwnAlbums() {
        app.seedUser()
        app.seenVault()
        app.vault("real/Secret").mkdirs()
        app.vault("fake/Decoy").mkdirs()
        app.vaultPrefs().edit().putInt("BreakInCount", 2).commit()
        val home = launch(AlbumActivity::class.java, Intent(app, AlbumActivity::class.java).putExtra("FakePasscode", true))
        val names = home.albums().texts(R.id.text_album_item_name)
        assertTrue(names.contains("Decoy"))
        // The fake vault lists its own Decoy album but neither real albums such as Secret nor
        // note.
        assertFalse(names.contains("Secret") || names.contains("note"))
        assertEquals(listOf("contact", "trash"), names.takeLast(2))
        // The break-in card stays hidden in the fake vault even with a BreakInCount of 2.
        assertEquals(View.GONE, home.findViewById<View>(R.id.card_break_in_alert).visibility)
        waitFor("decoy cover") { app.vault("fake_thumb/Decoy.png").exists() }
        assertFalse(app.vault("real_thumb/Decoy.png").exists())
        // The fake vault hides the add-album menu item.
        assertFalse(home.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_add).isVisible)
    }
}
