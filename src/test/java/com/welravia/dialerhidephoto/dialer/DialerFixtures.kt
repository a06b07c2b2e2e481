/*
 * Shared fixtures for the dialer tests. SqlProvider backs a ContentProvider with one table in an
 * in-memory SQLite database, and FakeContacts and FakeCallLog add the columns and URI filters that
 * the program's queries read. contacts() and callLog() register them under the real authorities,
 * so the program's ContentResolver calls reach them. The remaining helpers drive the main looper
 * (waitFor, rows, clickDialogButton) or read the shadow application's queue of started activities,
 * which started() empties as it reads.
 */
package com.welravia.dialerhidephoto.dialer

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.provider.CallLog
import android.provider.ContactsContract
import com.welravia.dialerhidephoto.phone_account_choose.PhoneAccountChooseActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue

/** A provider answering from one in-memory SQLite table, as the system providers answer SQL selections. */
abstract class SqlProvider(private val table: String, private val schema: String) : ContentProvider() {
    /**
     * Set in onCreate, which setupContentProvider runs; add and count write and read it directly,
     * without change notifications.
     */
    lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // create(null) opens an in-memory database, so each provider instance starts empty.
        db = SQLiteDatabase.create(null).apply { execSQL("CREATE TABLE $table($schema)") }
        return true
    }

    /** Selection the URI itself adds (a filter or an id path). */
    open fun uriSelection(uri: Uri): Pair<String, String>? =
        uri.lastPathSegment?.toLongOrNull()?.let { "_id = ?" to it.toString() }

    /**
     * Puts the URI's clause first and the caller's selection after it in parentheses, joined by
     * AND, with the arguments in the same order. A URI ending in /5 with "starred = ?" and ["1"]
     * gives "_id = ? AND (starred = ?)" with ["5", "1"]; with neither part the clause is null and
     * the arguments are empty.
     */
    private fun where(uri: Uri, sel: String?, args: Array<out String?>?): Pair<String?, Array<String?>> {
        val extra = uriSelection(uri)
        val parts = listOfNotNull(extra?.first, sel?.let { "($it)" })
        return parts.joinToString(" AND ").ifEmpty { null } to
            (listOfNotNull(extra?.second) + (args?.toList() ?: emptyList())).toTypedArray()
    }

    /**
     * The notification URI lets loader cursors see the changes that insert, update and delete
     * notify.
     */
    override fun query(uri: Uri, projection: Array<out String?>?, sel: String?, args: Array<out String?>?, sort: String?): Cursor {
        val (w, a) = where(uri, sel, args)
        @Suppress("UNCHECKED_CAST")
        return db.query(table, projection as Array<String>?, w, a, null, null, sort?.replace("COLLATE LOCALIZED", ""))
            .apply { setNotificationUri(context!!.contentResolver, uri) }
    }

    /**
     * Appends the new row id to the given URI, so row 3 inserted into .../calls gives .../calls/3;
     * db.insert returns -1 on failure, and that -1 is appended unchanged.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri =
        Uri.withAppendedPath(uri, db.insert(table, null, values).toString()).also { context!!.contentResolver.notifyChange(uri, null) }

    /**
     * Notifies even when no row changed.
     */
    override fun update(uri: Uri, values: ContentValues?, sel: String?, args: Array<out String?>?): Int {
        val (w, a) = where(uri, sel, args)
        return db.update(table, values, w, a).also { context!!.contentResolver.notifyChange(uri, null) }
    }

    /**
     * As in update, delete notifies even when no row was deleted.
     */
    override fun delete(uri: Uri, sel: String?, args: Array<out String?>?): Int {
        val (w, a) = where(uri, sel, args)
        return db.delete(table, w, a).also { context!!.contentResolver.notifyChange(uri, null) }
    }

    override fun getType(uri: Uri): String? = null

    /**
     * `where` is pasted into the SQL as written; tests use this to check stored state directly.
     */
    fun count(where: String): Int = db.rawQuery("SELECT count(*) FROM $table WHERE $where", null).use { it.moveToFirst(); it.getInt(0) }
}

/** Contacts provider: one phone row per contact (_id = contact id), serving contacts, data, raw contacts and lookups. */
class FakeContacts : SqlProvider(
    "data", "_id INTEGER PRIMARY KEY, contact_id INTEGER, raw_contact_id INTEGER, display_name TEXT, data1 TEXT, " +
        "data2 TEXT DEFAULT '2', data3 TEXT, data4 TEXT, data5 TEXT, mimetype TEXT DEFAULT '${ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}', " +
        "starred INTEGER DEFAULT 0, lookup TEXT, photo_id INTEGER, photo_uri TEXT, photo_thumb_uri TEXT, " +
        "has_phone_number INTEGER DEFAULT 1, account_name TEXT, account_type TEXT, account_type_and_data_set TEXT, " +
        "deleted INTEGER DEFAULT 0, is_primary INTEGER DEFAULT 0, is_super_primary INTEGER DEFAULT 0"
) {
    /**
     * Chooses a filter from the path segments. For example, phone_lookup/555 gives data1 = '555',
     * and contacts/filter/Bo gives display_name LIKE 'Bo%'. Any other path falls back to a numeric
     * last segment as _id.
     */
    override fun uriSelection(uri: Uri): Pair<String, String>? {
        val s = uri.pathSegments
        return when {
            s[0] == "phone_lookup" -> "data1 = ?" to uri.lastPathSegment!!
            s.getOrNull(1) == "filter" -> "display_name LIKE ?" to "${s[2]}%"
            s.getOrNull(1) == "lookup" -> "lookup = ?" to s[2]
            // Rows added through add keep the default phone mimetype, so email queries match none
            // of them.
            s.getOrNull(1) == "emails" -> "mimetype = ?" to ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
            else -> super.uriSelection(uri)
        }
    }

    /**
     * One row stands for the contact, the raw contact and the phone entry: _id, contact_id and
     * raw_contact_id all equal id, and the lookup key is "k" + id, so add(7, ...) gives "k7". No
     * change is notified, so call this before screens query.
     */
    fun add(id: Long, name: String, number: String, starred: Int = 0) = apply {
        db.insert("data", null, ContentValues().apply {
            put("_id", id); put("contact_id", id); put("raw_contact_id", id); put("display_name", name)
            put("data1", number); put("lookup", "k$id"); put("starred", starred)
        })
    }
}

class FakeCallLog : SqlProvider(
    "calls", "_id INTEGER PRIMARY KEY, number TEXT, name TEXT, date INTEGER, duration INTEGER, new INTEGER DEFAULT 1, " +
        "is_read INTEGER DEFAULT 0, type INTEGER, subscription_id TEXT, subscription_component_name TEXT, numberlabel TEXT"
) {
    /**
     * date is the current time, and new and is_read keep their defaults 1 and 0, so each row
     * counts as a new, unread call.
     */
    fun add(number: String, type: Int, duration: Long = 0) = apply {
        db.insert("calls", null, ContentValues().apply {
            put("number", number); put("type", type); put("duration", duration); put("date", System.currentTimeMillis())
        })
    }
}

/**
 * Each call registers a fresh, empty provider under the real authority.
 */
fun contacts(): FakeContacts = Robolectric.setupContentProvider(FakeContacts::class.java, ContactsContract.AUTHORITY)
fun callLog(): FakeCallLog = Robolectric.setupContentProvider(FakeCallLog::class.java, CallLog.AUTHORITY)

/**
 * setUpDone grants all of these at once.
 */
val phonePermissions = arrayOf(
    Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS,
    Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_MEDIA_IMAGES,
    Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA,
    Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.POST_NOTIFICATIONS,
    Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
)

/** Prefs and permissions as they stand after the first-run setup (intro, question, passcode 1234). */
fun setUpDone(app: Application) {
    // commit returns after the write, so the values are stored before any activity reads them.
    app.getSharedPreferences("WelraVia", 0).edit().putBoolean("AppIntro", true).putString("SecurityQuestion", "q")
        .putString("SecurityAnswer", "a").putString("Passcode", "1234").commit()
    shadowOf(app).grantPermissions(*phonePermissions)
}

/** Runs posted work and loader threads until [done] holds (bounded). */
fun waitFor(done: () -> Boolean): Boolean {
    // Runs up to 200 rounds of idling and a 10 ms sleep; the sleep gives background loader threads
    // time. Returns true as soon as done holds, otherwise the result of one last check.
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(10)
    }
    return done()
}

/** Waits until the list [id] of [a] holds [count] items and has laid out its first rows. */
fun rows(a: Activity, id: Int, count: Int): RecyclerView {
    // The list is looked up inside the lambda because it may not exist yet; childCount > 0 shows
    // that rows have been laid out.
    assertTrue(waitFor { a.findViewById<RecyclerView>(id)?.let { it.adapter?.itemCount == count && it.childCount > 0 } == true })
    return a.findViewById(id)
}

/** Clicks a button of the latest dialog; AlertDialog delivers the click through its handler. */
fun clickDialogButton(which: Int) {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The started activities of the application, oldest first (consumes them). */
fun started(app: Application): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

/**
 * Reads, and so consumes, every queued started activity and keeps the last one aimed at
 * PhoneAccountChooseActivity, or null if there is none; tests call started(app) beforehand to drop
 * earlier intents.
 */
fun callIntent(app: Application): Intent? =
    started(app).lastOrNull { it.component?.className == PhoneAccountChooseActivity::class.java.name }
