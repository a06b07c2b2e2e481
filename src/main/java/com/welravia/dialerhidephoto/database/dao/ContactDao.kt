/*
 * Room DAO for the contact table: it deletes and upserts rows by id and exposes observable counts
 * and lists filtered by the number_is_fake flag.
 */
package com.welravia.dialerhidephoto.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.welravia.dialerhidephoto.database.entity.Contact

@Dao
interface ContactDao {

    /**
     * A null contactId binds NULL, and id = NULL matches no row, so nothing is deleted.
     */
    @Query("DELETE FROM contact WHERE id = :contactId")
    fun deleteContact(contactId: Int?)

    /**
     * REPLACE overwrites any row with the same id; Room returns the inserted rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertContact(contact: Contact): Long?

    @Query("SELECT COUNT(*) FROM contact WHERE number_is_fake = :isFake")
    fun getCount(isFake: Int): LiveData<Int>

    /**
     * Room re-runs this query whenever the contact table changes.
     */
    @Query("SELECT * FROM contact WHERE number_is_fake = :isFake")
    fun getContacts(isFake: Int): LiveData<List<Contact>>?
}
