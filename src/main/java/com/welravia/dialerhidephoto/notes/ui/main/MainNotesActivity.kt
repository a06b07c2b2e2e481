/*
 * Sets up the navigation host for the notes screens and turns shared view model events into
 * snackbars. onCreate injects the view model providers, then attaches the notes graph to a host
 * fragment, adding the host when the layout has none. It runs the blank-note cleanup only on a
 * fresh launch. Messages are shown briefly. Deletions get an undo action that hands the note back
 * to the shared view model.
 */
package com.welravia.dialerhidephoto.notes.ui.main

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.welravia.dialerhidephoto.MyApplication
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.databinding.ActivityMainNotesBinding
import com.welravia.dialerhidephoto.notes.ui.SharedViewModel
import com.welravia.dialerhidephoto.notes.ui.asFactory
import com.welravia.dialerhidephoto.notes.ui.observeEvent
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import javax.inject.Provider

/** Hosts the notes screens (home, search, edit, labels, settings) in a navigation graph. */
class MainNotesActivity : AppCompatActivity() {

    /**
     * Turned into a ViewModel factory by asFactory, so the first viewModels access gets its
     * instance from here.
     */
    @Inject
    lateinit var sharedViewModelProvider: Provider<SharedViewModel>

    @Inject
    lateinit var viewModelProvider: Provider<MainNotesViewModel>

    /**
     * Lazy: the factory lambda first runs on first access, which comes after injection in
     * onCreate.
     */
    private val sharedViewModel by viewModels<SharedViewModel> { sharedViewModelProvider.asFactory() }
    private val viewModel by viewModels<MainNotesViewModel> { viewModelProvider.asFactory() }

    lateinit var binding: ActivityMainNotesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as MyApplication).appComponent.inject(this)
        // Injection comes before this call, so the lateinit providers are set before any view
        // model lookup can happen during or after it.
        super.onCreate(savedInstanceState)
        binding = ActivityMainNotesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The layout may declare the NavHostFragment itself; otherwise it is added here.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
        if (navHost == null) {
            // commitNow attaches the host at once, so it exists before onCreate goes on. As
            // primary navigation fragment it is given back presses first.
            val host = NavHostFragment.create(R.xml.notes_nav_graph)
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        } else {
            // A host declared in the layout gets its graph here.
            navHost.navController.setGraph(R.xml.notes_nav_graph)
        }

        // Skipped when the activity is recreated from saved state, so the cleanup runs once per
        // fresh launch, not on every rotation.
        if (savedInstanceState == null) {
            viewModel.onStart()
        }
        // Any screen using the same shared view model can post messages that end up here, on the
        // activity's root view.
        sharedViewModel.messageEvent.observeEvent(this) { message ->
            Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
        }
        // LENGTH_LONG gives more time for the undo, which passes the note back to
        // sharedViewModel.undoDelete.
        sharedViewModel.noteDeletedEvent.observeEvent(this) { note ->
            Snackbar.make(binding.root, R.string.notes_message_deleted, Snackbar.LENGTH_LONG)
                .setAction(R.string.notes_action_undo) { sharedViewModel.undoDelete(note) }
                .show()
        }
    }
}
