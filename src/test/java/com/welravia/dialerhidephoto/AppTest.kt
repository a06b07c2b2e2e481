package com.welravia.dialerhidephoto

import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import com.welravia.dialerhidephoto.database.WelraViaDatabase
import com.welravia.dialerhidephoto.notes.model.NotesDatabase
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Base of the Robolectric tests: the manifest's MyApplication runs before each test. Robolectric
 * keeps static fields between the tests of a process, so what MyApplication and the databases keep
 * there is reset after each one (a real process starts empty).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    /**
     * The cast fails unless the manifest's application class is MyApplication.
     */
    protected val app: MyApplication get() = ApplicationProvider.getApplicationContext()

    @After
    fun resetProcessState() {
        // Clears the process-wide WorkManager so the next test's application sets up its own.
        WorkManagerImpl.setDelegate(null)
        for (database in listOf(WelraViaDatabase::class.java, NotesDatabase::class.java)) {
            // Drops each database's cached INSTANCE so the next test opens a fresh one.
            database.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        }
        // Clears the static field so the next MyApplication start can initialize Firebase again.
        FirebaseApp::class.java.getDeclaredField("app").apply { isAccessible = true }.set(null, null)
        // FileProvider keeps each authority's roots (this test's temporary directories).
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }
}
