/*
 * Checks that a contact inserted with last argument 1 is counted by getCount(1) and not by
 * getCount(0), reading both LiveData counts on the main looper.
 */
package com.welravia.dialerhidephoto.database

import android.os.Looper
import com.welravia.dialerhidephoto.AppTest
import com.welravia.dialerhidephoto.database.entity.Contact
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

class ContactStoreTest : AppTest() {

    @Test
    fun hiddenContactCountsOnlyInItsOwnVault() {
        val dao = WelraViaDatabase.getInstance(app)!!.contactDao()
        // The insert runs off the main thread, and get() blocks until it has finished before
        // observing starts.
        Executors.newSingleThreadExecutor().submit { dao.insertContact(Contact(null, "Ann", 1)) }.get()
        var real: Int? = null
        var fake: Int? = null
        dao.getCount(0).observeForever { real = it }
        dao.getCount(1).observeForever { fake = it }
        // Idles the main looper up to 200 times, sleeping 10 ms each time, until both observers
        // have received a value.
        repeat(200) {
            if (real == null || fake == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        }
        assertEquals(0, real)
        assertEquals(1, fake)
    }
}
