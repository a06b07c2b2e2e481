/*
 * Room DAO for contact_details rows, each tied to a contact through contact_id; callers read and
 * delete all of one contact's details at once.
 */
package com.welravia.dialerhidephoto.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.welravia.dialerhidephoto.database.entity.ContactDetail

@Dao
interface ContactDetailDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertContactDetail(contactDetail: ContactDetail)

    /**
     * ContactDetail declares no foreign key, so deleting a contact keeps its detail rows until
     * deleteContactDetail runs.
     */
    @Query("SELECT * FROM contact_details WHERE contact_id = :contactId")
    fun getContactDetailsFromContactID(contactId: Int?): LiveData<List<ContactDetail>>?

    @Query("DELETE FROM contact_details WHERE contact_id = :contactID")
    fun deleteContactDetail(contactID: Int?)

}
