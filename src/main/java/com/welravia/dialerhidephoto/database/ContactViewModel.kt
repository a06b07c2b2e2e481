/*
 * Hands contact and contact-detail data between the UI and the two DAOs taken from the shared
 * database instance. Deletes and detail inserts are launched on the IO dispatcher inside
 * viewModelScope and return at once. Reads wrap each DAO LiveData in a liveData builder through
 * emitSource, so observers follow later table changes.
 */
package com.welravia.dialerhidephoto.database

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.welravia.dialerhidephoto.database.dao.ContactDao
import com.welravia.dialerhidephoto.database.dao.ContactDetailDao
import com.welravia.dialerhidephoto.database.entity.Contact
import com.welravia.dialerhidephoto.database.entity.ContactDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContactViewModel(application: Application) : AndroidViewModel(application)  {

   private val contactDao: ContactDao? = WelraViaDatabase.getInstance(application)?.contactDao()
   private val contactDetailDao: ContactDetailDao? = WelraViaDatabase.getInstance(application)?.contactDetailDao()

   /**
    * Runs on the caller's thread and returns the new row id, or null when the database or DAO is
    * unavailable.
    */
   fun insertContact(contact: Contact): Long? = contactDao?.insertContact(contact)

   /**
    * Each call starts its own IO coroutine, so two calls made back to back may finish in either
    * order.
    */
   fun insertContactDetail(contactDetail: ContactDetail) { viewModelScope.launch(Dispatchers.IO) { contactDetailDao?.insertContactDetail(contactDetail) } }

   fun deleteContactDetail(contactDetailId: Int?) { viewModelScope.launch(Dispatchers.IO) { contactDetailDao?.deleteContactDetail(contactDetailId) } }

   fun deleteContact(contactId: Int?) { viewModelScope.launch(Dispatchers.IO) { contactDao?.deleteContact(contactId) } }

   /**
    * When the DAO is null, nothing is emitted and observers never get a value; the two reads below
    * behave the same.
    */
   fun getContacts(contactType: Int): LiveData<List<Contact>> = liveData {
      val data: LiveData<List<Contact>>? = contactDao?.getContacts(contactType)
      if (data != null) { emitSource(data) }
   }

   fun getContactDetailsFromContactID(contactId: Int?): LiveData<List<ContactDetail>> = liveData {
      val data: LiveData<List<ContactDetail>>? = contactDetailDao?.getContactDetailsFromContactID(contactId)
      if (data != null) { emitSource(data) }
   }

   fun getCount(contactType: Int): LiveData<Int> = liveData {
      val data: LiveData<Int>? = contactDao?.getCount(contactType)
      if (data != null) { emitSource(data) }
   }
}
