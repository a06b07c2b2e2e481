/*
 * Stores contacts and their phone numbers in a local SQLite database that keeps two separate sets
 * with the same layout: real contacts with their numbers, and fake contacts with their fake
 * numbers. Number rows point to their contact through a contactid column holding that contact's
 * row id, so a caller first inserts the contact, takes the id that comes back, and puts it into
 * each ContactNumber before inserting it. Every write method opens the writable database and
 * closes it before returning. Removing a contact fully takes two calls: one to delete the contact
 * row and one to delete its number rows.
 */
package com.welravia.dialerhidephoto.utils

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.welravia.dialerhidephoto.model.Contact
import com.welravia.dialerhidephoto.model.ContactNumber

class DatabaseHandler(context: Context?) : SQLiteOpenHelper(
    context,
    DATABASE_NAME, null,
    DATABASE_VERSION
) {
    // Creating Tables
    override fun onCreate(db: SQLiteDatabase) {
        // The id column is INTEGER PRIMARY KEY, which makes it SQLite's rowid, so an insert that
        // leaves it out gets the next free rowid.
        val CREATE_CONTACTS_TABLE =
            "CREATE TABLE $TABLE_CONTACTS($KEY_ID INTEGER PRIMARY KEY,$KEY_NAME TEXT)"
        // contactid holds a contact's id only as a plain value; there is no foreign key, so SQLite
        // neither checks the link nor cascades deletes.
        val CREATE_CONTACTS_NUMBER_TABLE =
            "CREATE TABLE $TABLE_CONTACT_NUMBER($KEY_CONTACT_NUMBER_ID INTEGER PRIMARY KEY,$KEY_CONTACT_ID INTEGER,$KEY_CONTACT_NUMBER TEXT)"
        // The fake tables copy the real ones column for column, so the same Contact and
        // ContactNumber mapping reads both sets.
        val CREATE_FAKE_CONTACTS_TABLE =
            "CREATE TABLE $TABLE_FAKE_CONTACTS($KEY_ID INTEGER PRIMARY KEY,$KEY_NAME TEXT)"
        val CREATE_FAKE_CONTACTS_NUMBER_TABLE =
            "CREATE TABLE $TABLE_FAKE_CONTACT_NUMBER($KEY_CONTACT_NUMBER_ID INTEGER PRIMARY KEY,$KEY_CONTACT_ID INTEGER,$KEY_CONTACT_NUMBER TEXT)"
        db.execSQL(CREATE_CONTACTS_TABLE)
        db.execSQL(CREATE_CONTACTS_NUMBER_TABLE)
        db.execSQL(CREATE_FAKE_CONTACTS_TABLE)
        db.execSQL(CREATE_FAKE_CONTACTS_NUMBER_TABLE)
    }

    // Upgrading database
    override fun onUpgrade(
        db: SQLiteDatabase, oldVersion: Int,
        newVersion: Int
    ) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS $TABLE_CONTACTS")
        // All four tables are dropped, so any version change throws away every stored row before
        // onCreate builds empty tables again.
        db.execSQL("DROP TABLE IF EXISTS $TABLE_CONTACT_NUMBER")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_FAKE_CONTACTS")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_FAKE_CONTACT_NUMBER")

        // Create tables again
        onCreate(db)
    }

    // Adding new contact
    fun addContact(contact: Contact): Long {
        val db = this.writableDatabase
        val values = ContentValues()
        values.put(KEY_NAME, contact.name) // Contact Name
        // insert returns the new rowid, or -1 if the insert fails; this value is what callers put
        // into ContactNumber as the contact id.
        val contact_id = db.insert(TABLE_CONTACTS, null, values)
        // Contact.id is an autoincremented field in the sqlLITE database table
        db.close() // Closing database connection
        return contact_id
    }

    /**
     * Inserts one number row. Only the row id is unique, so the same contact id and number added
     * twice give two rows.
     */
    fun addContactNumber(contactNumber: ContactNumber) {
        val db = this.writableDatabase
        val values = ContentValues()
        values.put(
            KEY_CONTACT_ID,
            contactNumber._contact_id
        ) // Contact ID
        values.put(
            KEY_CONTACT_NUMBER,
            contactNumber._number
        ) // Contact Number
        // Inserting Row
        db.insert(TABLE_CONTACT_NUMBER, null, values)
        db.close() // Closing database connection
    }

    // Adding new fake contact
    fun addFakeContact(contact: Contact): Long {
        val db = this.writableDatabase
        val values = ContentValues()
        values.put(KEY_NAME, contact.name) // Contact Name
        // Inserting Row
        val contact_id = db.insert(TABLE_FAKE_CONTACTS, null, values)
        // Contact.id is an autoincremented field in the sqlLITE database table
        db.close() // Closing database connection
        return contact_id
    }

    /**
     * The fake ids count separately from the real ones, so a real contact and a fake contact can
     * both have id 1. This contact id must therefore come from addFakeContact.
     */
    fun addFakeContactNumber(contactNumber: ContactNumber) {
        val db = this.writableDatabase
        val values = ContentValues()
        values.put(
            KEY_CONTACT_ID,
            contactNumber._contact_id
        ) // Contact ID
        values.put(
            KEY_CONTACT_NUMBER,
            contactNumber._number
        ) // Contact Number
        // Inserting Row
        db.insert(TABLE_FAKE_CONTACT_NUMBER, null, values)
        db.close() // Closing database connection
    }

    // Getting All Contacts
    val allContacts: List<Contact>
        get() {
            // The getter runs a full query on every access. With no ORDER BY, rows come back in
            // whatever order SQLite returns them.
            val contactList: MutableList<Contact> =
                ArrayList()
            // Select All Query
            val selectQuery = "SELECT  * FROM $TABLE_CONTACTS"
            val db = this.writableDatabase
            val cursor = db.rawQuery(selectQuery, null)

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    // Columns follow the CREATE order (id, name), so a row (3, "Ann") becomes
                    // Contact(3, "Ann"), with the id read as text and parsed.
                    val contact = Contact(
                        cursor.getString(0).toInt(),
                        cursor.getString(1))
                    contactList.add(contact)
                } while (cursor.moveToNext())
            }
            cursor.close()

            // return contact list
            return contactList
        }

    // Getting All FakeContacts
    val allFakeContacts: List<Contact> get() {
        // Same as allContacts, but reads the fake contacts table.
        val fakeContactList: MutableList<Contact> =
            ArrayList()
        // Select All Query
        val selectQuery = "SELECT  * FROM $TABLE_FAKE_CONTACTS"
        val db = this.writableDatabase
        val cursor = db.rawQuery(selectQuery, null)

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                val contact = Contact(
                    cursor.getString(0).toInt(),
                    cursor.getString(1)
                )
                fakeContactList.add(contact)
            } while (cursor.moveToNext())
        }
        cursor.close()

        // return contact list
        return fakeContactList
    }

    // Getting All ContactNumbers
    fun getContactNumbers(cID: Int?): List<ContactNumber> {
        val contactNumberList: MutableList<ContactNumber> =
            ArrayList()
        val db = this.readableDatabase
        // Picks the number rows whose contactid equals cID, bound as text. A null cID is bound as
        // "null", and that text never equals an integer id, so the list comes back empty.
        val cursor: Cursor = db.query(
            TABLE_CONTACT_NUMBER, arrayOf(
                KEY_CONTACT_NUMBER_ID,
                KEY_CONTACT_ID,
                KEY_CONTACT_NUMBER
            ), "$KEY_CONTACT_ID=?",
            arrayOf(cID.toString()), null, null, null, null
        )
        if (cursor.moveToFirst()) {
            do {
                // Indexes follow the projection order: 0 is the row id, 1 is contactid, 2 is the
                // number.
                val cn = ContactNumber(
                    cursor.getString(0).toInt(),
                    cursor.getString(1).toInt(),
                    cursor.getString(2)
                )
                contactNumberList.add(cn)
            } while (cursor.moveToNext())
        }
        cursor.close()

        // return contact number list
        return contactNumberList
    }

    // Getting All Fake ContactNumbers
    fun getFakeContactNumbers(cID: Int?): List<ContactNumber> {
        val contactNumberList: MutableList<ContactNumber> =
            ArrayList()
        val db = this.readableDatabase
        // Same filter as getContactNumbers, but reads the fake numbers table.
        val cursor: Cursor = db.query(
            TABLE_FAKE_CONTACT_NUMBER,
            arrayOf(
                KEY_CONTACT_NUMBER_ID,
                KEY_CONTACT_ID,
                KEY_CONTACT_NUMBER
            ),
            "$KEY_CONTACT_ID=?", arrayOf(cID.toString()), null, null, null, null
        )
        if (cursor.moveToFirst()) {
            do {
                val cn = ContactNumber(
                    cursor.getString(0).toInt(),
                    cursor.getString(1).toInt(),
                    cursor.getString(2)
                )
                contactNumberList.add(cn)
            } while (cursor.moveToNext())
        }
        cursor.close()

        // return contact number list
        return contactNumberList
    }

    // Getting contacts Count
    fun getContactsCount(): Int {
        // Counts rows by loading them all and reading cursor.count; an empty table gives 0.
        val countQuery = "SELECT  *  FROM $TABLE_CONTACTS"
        val db = this.readableDatabase
        val cursor = db.rawQuery(countQuery, null)
        val count = cursor.count
        cursor.close()
        return count
    }

    // Getting fakecontacts Count
    val fakeContactsCount: Int
        get() {
            // Same row count, taken over the fake contacts table.
            val countQuery =
                "SELECT  * FROM $TABLE_FAKE_CONTACTS"
            val db = this.readableDatabase
            val cursor = db.rawQuery(countQuery, null)
            val count = cursor.count
            cursor.close()
            return count
        }

    // Deleting single Contact
    fun deleteContact(contact: Contact?) {
        val db = this.writableDatabase
        // Deletes only the contact row. Its numbers stay until deleteContactNumber is called with
        // the same contact.
        db.delete(
            TABLE_CONTACTS, "$KEY_ID = ?",
            arrayOf(contact?.id.toString())
        )
        db.close()
    }

    // Deleting single fakeContact
    fun deleteFakeContact(contact: Contact?) {
        val db = this.writableDatabase
        db.delete(
            TABLE_FAKE_CONTACTS,
            "$KEY_ID = ?",
            arrayOf(contact?.id.toString())
        )
        db.close()
    }

    // Deleting contactNumbers of Contact
    fun deleteContactNumber(contact: Contact?) {
        val db = this.writableDatabase
        // Deletes every number row whose contactid equals this contact's id.
        db.delete(
            TABLE_CONTACT_NUMBER, "$KEY_CONTACT_ID = ?",
            arrayOf(contact?.id.toString())
        )
        db.close()
    }

    // Deleting contactNumbers of fake Contact
    fun deleteFakeContactNumber(contact: Contact?) {
        val db = this.writableDatabase
        db.delete(
            TABLE_FAKE_CONTACT_NUMBER,
            "$KEY_CONTACT_ID = ?",
            arrayOf(contact?.id.toString())
        )
        db.close()
    }

    companion object {
        // All Static variables
        // Database Version
        private const val DATABASE_VERSION = 1

        // Database Name
        private const val DATABASE_NAME =
            "contactsManager"

        // Contacts table name
        private const val TABLE_CONTACTS = "contacts"
        private const val TABLE_CONTACT_NUMBER =
            "contactsnumber"
        private const val TABLE_FAKE_CONTACTS =
            "fakecontacts"
        private const val TABLE_FAKE_CONTACT_NUMBER =
            "fakecontactsnumber"

        // Contacts Table Columns names
        private const val KEY_ID = "id"
        private const val KEY_CONTACT_ID =
            "contactid"
        private const val KEY_CONTACT_NUMBER =
            "number"
        private const val KEY_CONTACT_NUMBER_ID =
            "id"
        private const val KEY_NAME = "name"
    }
}
