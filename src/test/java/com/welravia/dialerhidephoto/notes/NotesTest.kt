/*
 * Walks the notes feature end to end from the album home. It creates a text note and a checklist
 * note, finds one through search, labels it, renames and deletes the checklist, exports to a JSON
 * file and imports it back, then checks the album's count. Screens are read through the nav host's
 * primary fragment, and each step waits, under a description, until the screen or NotesDatabase
 * shows the expected state. Note rows come from a RecyclerView measured and laid out by hand, and
 * stored state from raw SQL counts. notes must be set before any helper runs.
 */
package com.welravia.dialerhidephoto.notes

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import com.welravia.dialerhidephoto.AppTest
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.album.AlbumActivity
import com.welravia.dialerhidephoto.notes.model.NotesDatabase
import com.welravia.dialerhidephoto.notes.ui.edit.EditFragment
import com.welravia.dialerhidephoto.notes.ui.labels.LabelFragment
import com.welravia.dialerhidephoto.notes.ui.search.SearchFragment
import com.welravia.dialerhidephoto.notes.ui.main.MainNotesActivity
import com.welravia.dialerhidephoto.start.startedOf
import com.welravia.dialerhidephoto.vault.dialogView
import com.welravia.dialerhidephoto.vault.item
import com.welravia.dialerhidephoto.vault.latestDialog
import com.welravia.dialerhidephoto.vault.launch
import com.welravia.dialerhidephoto.vault.seenVault
import com.welravia.dialerhidephoto.vault.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Notes reached from the album home: write, search, label, edit, delete, export and import. */
class NotesTest : AppTest() {

    /**
     * Set once MainNotesActivity is launched; every helper below reads it.
     */
    private lateinit var notes: MainNotesActivity

    /**
     * The current destination is the nav host's primary navigation fragment; the !! fails if there
     * is none.
     */
    private fun screen(): Fragment =
        (notes.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * Searches only the current destination's view, so ids resolve against whichever screen is
     * showing.
     */
    private fun <T : View> find(id: Int): T = screen().requireView().findViewById(id)

    /**
     * Triggers the item through the toolbar's menu, then waits until the resulting screen has a
     * view.
     */
    private fun menu(id: Int) {
        find<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
        waitFor("screen settled") { screen().view != null }
    }

    /**
     * The forced 1000 x 2000 layout makes the list create its children without a real window
     * layout. The edit screen's fields are also looked up through it, so they are expected inside
     * its recycler_view.
     */
    private fun list(): RecyclerView = find<RecyclerView>(R.id.recycler_view).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 2000)
    }

    /** The note cards on screen by title (headers left out). */
    private fun shown(): Map<String, View> = list().let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it) }.mapNotNull { row ->
            row.findViewById<View>(R.id.card_view)?.let { row.findViewById<TextView>(R.id.title_txv).text.toString() to it }
        }.toMap()
    }

    /**
     * Sorted, so comparisons do not depend on list order.
     */
    private fun titles() = shown().keys.sorted()

    /**
     * Returns the first column of the first row, run on the Room database's readable connection.
     */
    private fun count(sql: String) = NotesDatabase.getInstance(app)!!.openHelper.readableDatabase
        .query(sql).use { it.moveToFirst(); it.getInt(0) }

    /** A new note from the home fab, given its title and filled by [fill], then left with back. */
    private fun write(title: String, fill: () -> Unit) {
        // The home fab opens a new, empty note.
        find<View>(R.id.fab).performClick()
        waitFor("edit screen") { screen() is EditFragment && list().findViewById<EditText>(R.id.title_edt) != null }
        list().findViewById<EditText>(R.id.title_edt).setText(title)
        fill()
        // Leaving with back is expected to save the note, which the count checks later confirm.
        notes.onBackPressedDispatcher.onBackPressed()
        waitFor("back home") { screen() !is EditFragment }
    }

    @Test
    fun notesAreWrittenFoundLabelledDeletedExportedAndImported() {
        app.seenVault()
        val home = launch(AlbumActivity::class.java, Intent(app, AlbumActivity::class.java).putExtra("FakePasscode", false))
        // The note album is found by the name on its row, and its click records a start of
        // MainNotesActivity.
        home.findViewById<RecyclerView>(R.id.recycler_view_album).item(R.id.text_album_item_name, "note").performClick()
        // That recorded intent is launched by hand, since Robolectric does not start it.
        notes = launch(MainNotesActivity::class.java, app.startedOf(MainNotesActivity::class.java)!!)

        write("Shopping") { list().findViewById<EditText>(R.id.content_edt).setText("milk and bread") }
        write("Todo") {
            // Switching the type turns the note into a checklist with an add-item row.
            menu(R.id.notes_item_type)
            waitFor("checklist") { list().findViewById<View>(R.id.list_item_txv) != null }
            (list().findViewById<View>(R.id.list_item_txv).parent as View).performClick()
            // Tapping the add-item row's parent must create a check item.
            waitFor("check item") { list().findViewById<CheckBox>(R.id.item_chk) != null }
            list().findViewById<EditText>(R.id.content_edt).setText("call mom")
            list().findViewById<CheckBox>(R.id.item_chk).isChecked = true
        }
        // Waits for both the database and the list, so the saved rows and the shown cards agree.
        waitFor("two notes") { count("SELECT COUNT(*) FROM notes") == 2 && titles().size == 2 }
        // Checklist content is stored in the items column with isList = 1.
        assertEquals(1, count("SELECT COUNT(*) FROM notes WHERE isList = 1 AND items LIKE '%call mom%'"))

        menu(R.id.notes_item_search)
        waitFor("search screen") { screen() is SearchFragment }
        screen().requireView().findViewById<SearchView>(R.id.search_view).setQuery("bread", false)
        // Only Shopping contains "bread".
        waitFor("one found") { titles() == listOf("Shopping") }

        // Open it from the results, give it a new label.
        shown().getValue("Shopping").performClick()
        waitFor("edit screen") { screen() is EditFragment }
        // The labels screen is opened from the editor's menu.
        menu(R.id.notes_item_labels)
        waitFor("labels screen") { screen() is LabelFragment }
        // The fab on the labels screen opens the new-label dialog.
        find<View>(R.id.fab).performClick()
        waitFor("label dialog") { dialogView<EditText>(R.id.label_input) != null }
        latestDialog().findViewById<EditText>(R.id.label_input).setText("Home")
        (latestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // label_refs links the note to the new "Home" label.
        waitFor("note labelled") { count("SELECT COUNT(*) FROM label_refs r JOIN labels l ON l.id = r.labelId WHERE l.name = 'Home'") == 1 }
        // Three backs lead from labels to the editor, to the search screen, and then home.
        notes.onBackPressedDispatcher.onBackPressed()
        waitFor("edit screen") { screen() is EditFragment }
        notes.onBackPressedDispatcher.onBackPressed()
        waitFor("search again") { screen() !is EditFragment }
        notes.onBackPressedDispatcher.onBackPressed()
        waitFor("home") { titles().size == 2 }

        // Edit the checklist note, then delete it.
        shown().getValue("Todo").performClick()
        waitFor("edit screen") { screen() is EditFragment && list().findViewById<EditText>(R.id.title_edt) != null }
        list().findViewById<EditText>(R.id.title_edt).setText("Todo today")
        notes.onBackPressedDispatcher.onBackPressed()
        // The rename is saved by leaving with back.
        waitFor("renamed") { titles().contains("Todo today") }
        shown().getValue("Todo today").performClick()
        waitFor("edit screen") { screen() is EditFragment }
        // Delete is triggered from the editor's menu, and the screen must return home.
        menu(R.id.notes_item_delete)
        waitFor("deleted") { count("SELECT COUNT(*) FROM notes") == 1 && titles() == listOf("Shopping") }

        // Export to a document, then import it back: the notes are added again.
        val json = File(app.cacheDir, "notes.json")
        menu(R.id.notes_item_settings)
        waitFor("settings screen") { screen() is PreferenceFragmentCompat }
        (screen() as PreferenceFragmentCompat).findPreference<Preference>("export_data")!!.performClick()
        // Export starts an activity for a result; the test answers as if a document were chosen,
        // giving a file Uri in cacheDir.
        shadowOf(notes).receiveResult(shadowOf(notes).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(json)))
        waitFor("exported") { json.length() > 0 && json.readText().contains("milk and bread") }
        (screen() as PreferenceFragmentCompat).findPreference<Preference>("import_data")!!.performClick()
        shadowOf(notes).receiveResult(shadowOf(notes).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(json)))
        // Import adds rather than replaces: the one remaining note plus its imported copy makes 2.
        waitFor("imported") { count("SELECT COUNT(*) FROM notes") == 2 }
        // Two label refs: Shopping's Home label and the one carried by its imported copy.
        assertEquals(2, count("SELECT COUNT(*) FROM label_refs"))

        // The album home counts them.
        val again = launch(AlbumActivity::class.java, Intent(app, AlbumActivity::class.java).putExtra("FakePasscode", false))
        // A fresh album home reads the counts again.
        val noteAlbum = again.findViewById<RecyclerView>(R.id.recycler_view_album).item(R.id.text_album_item_name, "note")
        waitFor("note count") { noteAlbum.findViewById<TextView>(R.id.text_album_item_count).text == "2 items" }
    }
}
