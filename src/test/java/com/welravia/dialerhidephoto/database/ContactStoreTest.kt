package com.welravia.dialerhidephoto.database

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.welravia.dialerhidephoto.database.entity.Contact
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ContactStoreTest {

    @Test
    fun hiddenContactCountsOnlyInItsOwnVault() {
        val dao = WelraViaDatabase.getInstance(ApplicationProvider.getApplicationContext())!!.contactDao()
        Executors.newSingleThreadExecutor().submit { dao.insertContact(Contact(null, "Ann", 1)) }.get()
        var real: Int? = null
        var fake: Int? = null
        dao.getCount(0).observeForever { real = it }
        dao.getCount(1).observeForever { fake = it }
        repeat(200) {
            if (real == null || fake == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        }
        assertEquals(0, real)
        assertEquals(1, fake)
    }
}
