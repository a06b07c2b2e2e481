package com.welravia.dialerhidephoto.data_migration

import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.database.WelraViaDatabase
import com.welravia.dialerhidephoto.database.entity.ContactDetail
import com.welravia.dialerhidephoto.database.entity.Contact
import com.welravia.dialerhidephoto.utils.Constants

/**
 * Moves every normal and fake contact, with its numbers, from the old database into Room, then
 * writes a main.png file for the normal and the fake vault.
 */
suspend fun DataMigrationActivity.moveContactsData() {

    val contacts = databaseHandler?.allContacts
    val fakeContacts = databaseHandler?.allFakeContacts

    /* ---------- NORMAL CONTACTS ---------- */
    contacts?.forEach { contact ->

        val newContactId = insertContact(
            Contact(contact_name = contact?.name, number_is_fake = 0)
        ) ?: return@forEach // a contact whose copy failed stays in the old database

        // Numbers are looked up by the old contact id; only the Room row gets the new id.
        val numbers = databaseHandler?.getContactNumbers(contact?.id)

        // Each detail is written here, on this IO call, before the old rows below are deleted.
        numbers?.forEach { number ->
            WelraViaDatabase.getInstance(this)?.contactDetailDao()?.insertContactDetail(
                ContactDetail(contact_id = newContactId.toInt(), contact_number = number.get_number())
            )
        }

        // Remove the migrated contact from the old database
        databaseHandler?.deleteContact(contact)
        databaseHandler?.deleteContactNumber(contact)

        // Normal and fake contacts both add to one counter and report file type 6.
        movedContactsCount += 1
        updateFilesCount(Constants.MOVE_TYPE_CONTACTS)
    }

    /* ---------- FAKE CONTACTS ---------- */
    fakeContacts?.forEach { contact ->

        val newContactId = insertContact(
            Contact(contact_name = contact?.name, number_is_fake = 1)
        ) ?: return@forEach // a contact whose copy failed stays in the old database

        // Fake contacts keep their numbers in separate old tables, so they have their own lookup
        // and delete calls.
        val fakeNumbers = databaseHandler?.getFakeContactNumbers(contact?.id)

        fakeNumbers?.forEach { number ->
            WelraViaDatabase.getInstance(this)?.contactDetailDao()?.insertContactDetail(
                ContactDetail(contact_id = newContactId.toInt(), contact_number = number.get_number())
            )
        }

        // Remove the migrated fake contact from the old database
        databaseHandler?.deleteFakeContact(contact)
        databaseHandler?.deleteFakeContactNumber(contact)

        movedContactsCount += 1
        updateFilesCount(Constants.MOVE_TYPE_CONTACTS)
    }

    /* ---------- Main File Creation ---------- */
    copyResourceInFiles(
        fakePasscode = false,
        fileName = "main.png",
        resourceId = R.drawable.ic_hide_file_green
    )
    // The same main.png is created a second time with fakePasscode true, for the fake vault.
    copyResourceInFiles(
        fakePasscode = true,
        fileName = "main.png",
        resourceId = R.drawable.ic_hide_file_green
    )
}
