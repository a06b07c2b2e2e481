/*
 * Checks that the first unlock after data was stored in the old layout runs the data migration and
 * then opens the album, once for the real passcode and once for the decoy one. Each test seeds the
 * old vault folders and the legacy DatabaseHandler, then types a passcode on the dialer. It then
 * launches the recorded DataMigrationActivity intent by hand and waits for an AlbumActivity start.
 * Results are read from the new folders and from Room through rows(). A SQLite trigger makes Room
 * inserts into contact fail where a test needs the contact copy to fail.
 */
package com.welravia.dialerhidephoto.settings

import android.content.Intent
import androidx.preference.PreferenceManager
import com.welravia.dialerhidephoto.AppTest
import com.welravia.dialerhidephoto.album.AlbumActivity
import com.welravia.dialerhidephoto.data_migration.DataMigrationActivity
import com.welravia.dialerhidephoto.database.WelraViaDatabase
import com.welravia.dialerhidephoto.model.Contact
import com.welravia.dialerhidephoto.model.ContactNumber
import com.welravia.dialerhidephoto.start.becomePremium
import com.welravia.dialerhidephoto.start.launchDialer
import com.welravia.dialerhidephoto.start.welravia
import com.welravia.dialerhidephoto.start.seedUser
import com.welravia.dialerhidephoto.start.started
import com.welravia.dialerhidephoto.start.startedOf
import com.welravia.dialerhidephoto.start.type
import com.welravia.dialerhidephoto.utils.DatabaseHandler
import com.welravia.dialerhidephoto.vault.launch
import com.welravia.dialerhidephoto.vault.seenVault
import com.welravia.dialerhidephoto.vault.vault
import com.welravia.dialerhidephoto.vault.waitFor
import com.welravia.dialerhidephoto.vault.write
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.Executors

/** The old layout's files and legacy contacts move into the V1 folders and Room at unlock. */
class MigrationTest : AppTest() {

    /**
     * Runs the query on a new single-thread executor and blocks on get() until the result is back.
     * Each row comes back as its columns joined by "|", so Ann with a fake flag of 0 gives
     * "Ann|0".
     */
    private fun rows(sql: String): List<String> = Executors.newSingleThreadExecutor().submit<List<String>> {
        WelraViaDatabase.getInstance(app)!!.openHelper.readableDatabase.query(sql).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) } else null }.toList()
        }
    }.get()

    @Test
    fun unlockMigratesOldFilesAndContactsThenOpensTheAlbum() {
        app.seedUser()
        app.seenVault()
        // Old layout: real images, decoy images under fakeimages, and trash.
        app.vault("images/a.jpg").write()
        app.vault("fakeimages/b.jpg").write()
        app.vault("trash/t.pdf").write()
        // Legacy contacts: Ann is real and has the number 555, while Bob is added through
        // addFakeContact and has no number.
        val legacy = DatabaseHandler(app)
        val ann = legacy.addContact(Contact(0, "Ann")).toInt()
        legacy.addContactNumber(ContactNumber(ann, "555"))
        legacy.addFakeContact(Contact(0, "Bob"))

        // Typing 1234 leads to the migration screen with FakePasscode false, so 1234 acts as the
        // real passcode here.
        launchDialer().type("1234")
        val migrate = app.startedOf(DataMigrationActivity::class.java)!!
        assertFalse(migrate.getBooleanExtra("FakePasscode", true))
        // Robolectric only records started intents, so the migration screen is launched from the
        // recorded one.
        launch(DataMigrationActivity::class.java, migrate)
        var album: Intent? = null
        // The elvis operator keeps the first AlbumActivity intent found, and the loop ends once
        // one has been seen.
        waitFor("album opened") { album = album ?: app.startedOf(AlbumActivity::class.java); album != null }
        assertFalse(album!!.getBooleanExtra("FakePasscode", true))

        // The moved file still holds what write() put in the old one, its own name, which shows
        // the same data was moved.
        assertEquals("a.jpg", app.vault("real/images/a.jpg").readText())
        assertEquals("b.jpg", app.vault("fake/images/b.jpg").readText())
        // Mapping: images goes to real/images, fakeimages goes to fake/images, and trash goes to
        // real/trash. The old paths are gone afterwards.
        assertTrue(app.vault("real/trash/t.pdf").exists())
        assertFalse(app.vault("images/a.jpg").exists() || app.vault("fakeimages/b.jpg").exists())
        // A non-empty real_thumb/images.png shows that a thumbnail was written for the real images
        // folder.
        assertTrue(app.vault("real_thumb/images.png").length() > 0)
        // One row per contact, sorted by name: Ann is real (0) and Bob is decoy (1). Ann's single
        // number follows in contact_details.
        assertEquals(listOf("Ann|0", "Bob|1"), rows("SELECT contact_name, number_is_fake FROM contact ORDER BY contact_name"))
        assertEquals(listOf("555"), rows("SELECT contact_number FROM contact_details"))
        // Both legacy lists are empty, so the copied contacts were removed from the old database.
        assertTrue(legacy.allContacts.isEmpty() && legacy.allFakeContacts.isEmpty())

        // Recorded starts are read and discarded so that the check below sees only what the second
        // unlock starts.
        app.started()
        launchDialer().type("1234")
        assertTrue(app.startedOf(AlbumActivity::class.java) != null)
        // After the migration the isDataMigrated preference is stored as true.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isDataMigrated", false))
    }

    @Test
    fun fakePinUnlockMigratesAndOpensTheDecoyVault() {
        app.seedUser()
        app.seenVault()
        becomePremium()
        // commit() writes synchronously, so the dialer already sees the decoy passcode 5555 with
        // IsFakePin set.
        app.welravia().edit().putString("FakePasscode", "5555").putBoolean("IsFakePin", true).commit()
        app.vault("fakevideo/v.mp4").write()
        // A contact whose copy into Room fails stays in the old database.
        val legacy = DatabaseHandler(app)
        legacy.addFakeContact(Contact(0, "Bob"))
        val room = WelraViaDatabase.getInstance(app)!!.openHelper.writableDatabase
        // The trigger aborts every insert into contact, so the copy of Bob into Room fails.
        room.execSQL("CREATE TRIGGER copy_fails BEFORE INSERT ON contact BEGIN SELECT RAISE(ABORT, 'copy fails'); END")
        launchDialer().type("5555")
        val migrate = app.startedOf(DataMigrationActivity::class.java)!!
        // With the decoy passcode, both the migration intent and the album intent carry
        // FakePasscode true.
        assertTrue(migrate.getBooleanExtra("FakePasscode", false))
        launch(DataMigrationActivity::class.java, migrate)
        var album: Intent? = null
        waitFor("album opened") { album = album ?: app.startedOf(AlbumActivity::class.java); album != null }
        assertTrue(album!!.getBooleanExtra("FakePasscode", false))
        assertTrue(app.vault("fake/video/v.mp4").exists())
        // The album still opens and the video was moved, but Bob stays in the legacy decoy list
        // because his copy failed.
        assertEquals(listOf("Bob"), legacy.allFakeContacts.map { it.name })
        // The trigger is dropped so the shared Room database is left without it.
        room.execSQL("DROP TRIGGER copy_fails")
    }
}
