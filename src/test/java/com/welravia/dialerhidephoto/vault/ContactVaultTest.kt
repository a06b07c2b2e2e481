/*
 * Registers FakeContacts under the Contacts authority so that every contacts query, insert and
 * delete made by the vault screen lands in it. The test then picks contact 1 into the real vault
 * and unhides it again. After the pick it checks Room's contact and contact_details tables and the
 * lookup URI the provider was asked to delete. After unhiding it checks the name and number rows
 * the provider was asked to insert. Finally, a trigger that aborts inserts into contact shows that
 * a failed copy deletes nothing from the provider.
 */
package com.welravia.dialerhidephoto.vault

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.welravia.dialerhidephoto.AppTest
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.database.WelraViaDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A picked contact moves from the phone into Room; unhiding puts it back. */
class ContactVaultTest : AppTest() {

    /** The phone's contacts: one contact "Ann" with a number stored twice and a second number. */
    class FakeContacts : ContentProvider() {
        /**
         * Every URI passed to delete, in call order, so the test can require exactly one delete.
         */
        val deleted = mutableListOf<Uri>()
        /**
         * Each inserted ContentValues is copied, so later changes the caller makes to its own
         * object do not alter what was recorded.
         */
        val inserted = mutableListOf<ContentValues>()
        override fun onCreate() = true
        /**
         * Projection, selection and sort are ignored. Phone-number URIs answer three rows, with
         * 5550101 twice and 5550202 once. Any other URI answers one contact row with phone flag
         * "1", lookup key ann-key and name Ann.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            if (uri.toString().startsWith(Phone.CONTENT_URI.toString()))
                MatrixCursor(arrayOf(Phone.NUMBER)).apply { addRow(arrayOf("5550101")); addRow(arrayOf("5550101")); addRow(arrayOf("5550202")) }
            else MatrixCursor(arrayOf(Contacts.HAS_PHONE_NUMBER, Contacts.LOOKUP_KEY, Contacts.DISPLAY_NAME)).apply { addRow(arrayOf("1", "ann-key", "Ann")) }
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
            deleted += uri
            return 1
        }
        /**
         * Returns the URI with an id equal to the insert count so far, so the first insert gets id
         * 1 and the second gets id 2.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            inserted += ContentValues(values)
            return ContentUris.withAppendedId(uri, inserted.size.toLong())
        }
        /**
         * update changes nothing and reports 0 rows.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    /**
     * Counts the rows of a Room table through the open helper, with the table name put into the
     * SQL as given.
     */
    private fun count(table: String) = WelraViaDatabase.getInstance(app)!!.openHelper.readableDatabase
        .query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun pickedContactMovesIntoTheVaultAndUnhidingPutsItBack() {
        app.seenVault()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        // From here on, contacts calls to ContactsContract.AUTHORITY reach this FakeContacts
        // instance, whose lists the test reads.
        val phone = Robolectric.setupContentProvider(FakeContacts::class.java, ContactsContract.AUTHORITY)
        // FakePasscode false opens the real vault, which is why number_is_fake must be 0 below.
        val screen = launch(ContactVaultActivity::class.java, Intent(app, ContactVaultActivity::class.java).putExtra("FakePasscode", false))
        screen.findViewById<View>(R.id.fab).performClick()
        // The picker is answered with contact 1's URI, and the intent that asked for it must be
        // ACTION_PICK.
        val pick = screen.answerPicker(Intent().setData(ContentUris.withAppendedId(Contacts.CONTENT_URI, 1)))
        assertEquals(Intent.ACTION_PICK, pick.action)

        // The provider returns three number rows but only 2 are stored, because the repeated
        // 5550101 is kept once.
        waitFor("numbers stored") { count("contact_details") == 2 }
        WelraViaDatabase.getInstance(app)!!.openHelper.readableDatabase.query("SELECT contact_name, number_is_fake FROM contact").use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("Ann", it.getString(0))
            assertEquals(0, it.getInt(1))
        }
        // Exactly one delete, through the lookup URI built from ann-key, so the contact leaves the
        // phone only after it is in Room.
        assertEquals(listOf(Uri.withAppendedPath(Contacts.CONTENT_LOOKUP_URI, "ann-key")), phone.deleted)

        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("Ann listed") { list.adapter?.itemCount == 1 }
        list.item(R.id.text_contact_name, "Ann").performClick()
        waitFor("sheet with numbers") {
            // The details sheet lists one view for each of the two stored numbers.
            dialogView<LinearLayout>(R.id.lout_contact_details_number)?.childCount == 2
        }
        latestDialog().findViewById<View>(R.id.btn_unhide_contact).performClick()
        // Unhiding empties both Room tables.
        waitFor("vault emptied") { count("contact") == 0 && count("contact_details") == 0 }
        // Collects the data1 value of every insert whose MIMETYPE equals the given type.
        fun rows(type: String) = phone.inserted.filter { it.getAsString(ContactsContract.Data.MIMETYPE) == type }.map { it.getAsString("data1") }
        assertEquals(listOf("Ann"), rows(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE))
        // The numbers are sorted because the order of the inserts is not part of the check. Each
        // number is inserted once.
        assertEquals(listOf("5550101", "5550202"), rows(Phone.CONTENT_ITEM_TYPE).sorted())

        // When the copy into the vault fails, the contact stays on the phone.
        val vault = WelraViaDatabase.getInstance(app)!!.openHelper.writableDatabase
        vault.execSQL("CREATE TRIGGER copy_fails BEFORE INSERT ON contact BEGIN SELECT RAISE(ABORT, 'copy fails'); END")
        // Deletes from the first pick are cleared, so the empty list below reflects only the
        // second pick.
        phone.deleted.clear()
        screen.findViewById<View>(R.id.fab).performClick()
        screen.answerPicker(Intent().setData(ContentUris.withAppendedId(Contacts.CONTENT_URI, 1)))
        // The failed insert leaves contact at 0 rows, and the provider was asked to delete
        // nothing.
        assertEquals(0, count("contact"))
        assertEquals(emptyList<Uri>(), phone.deleted)
        vault.execSQL("DROP TRIGGER copy_fails")
    }
}
