/*
 * Defines the Room database, stored under the name "welravia", and hands out one shared instance
 * for the process. Room generates the bodies of the abstract DAO getters.
 */
package com.welravia.dialerhidephoto.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.welravia.dialerhidephoto.database.dao.ContactDao
import com.welravia.dialerhidephoto.database.dao.ContactDetailDao
import com.welravia.dialerhidephoto.database.entity.Contact
import com.welravia.dialerhidephoto.database.entity.ContactDetail

@Database(entities = [Contact::class, ContactDetail::class], version = 1)        // Room database holding the contact and contact detail tables
abstract class WelraViaDatabase : RoomDatabase() {

    abstract fun contactDao(): ContactDao
    abstract fun contactDetailDao(): ContactDetailDao

    companion object {
        @Volatile
        private var INSTANCE: WelraViaDatabase? = null

        /**
         * Double-checked locking: the second null check inside the lock stops two threads from
         * both building the database. With a null context and no instance yet, it returns null and
         * leaves INSTANCE unset, so a later call that has a context can still create it.
         */
        fun getInstance(context: Context?): WelraViaDatabase? {
            if (INSTANCE == null) {
                synchronized(WelraViaDatabase::class) {
                    if (INSTANCE == null) {
                        INSTANCE = context?.let { Room.databaseBuilder(it, WelraViaDatabase::class.java, "welravia").build() }
                    }
                }
            }
            return INSTANCE
        }
    }
}
