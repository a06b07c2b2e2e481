/*
 * Search screen built on the NoteFragment list. It adds a SearchView to the toolbar, sends every
 * text change to SearchViewModel.search and puts the saved query back into the field. Fields are
 * injected in onAttach, before the base class or the view model reads them.
 */
package com.welravia.dialerhidephoto.notes.ui.search

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.welravia.dialerhidephoto.MyApplication
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.databinding.ViewSearchBinding
import com.welravia.dialerhidephoto.notes.ui.note.NoteFragment
import com.welravia.dialerhidephoto.notes.ui.savedStateFactory
import javax.inject.Inject

class SearchFragment : NoteFragment() {

    @Inject
    lateinit var viewModelFactory: SearchViewModel.Factory

    /**
     * The lambda receives a SavedStateHandle, which keeps the query across recreation.
     */
    override val viewModel by viewModels<SearchViewModel> { savedStateFactory(arguments) { viewModelFactory.create(it) } }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as MyApplication).appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Called first so binding, adapter and observers exist before the toolbar is changed.
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.fab.visibility = View.GONE
        binding.placeholderTxv.setText(R.string.notes_placeholder_search)

        val searchView = ViewSearchBinding.inflate(layoutInflater, binding.toolbar, true).searchView
        searchView.setIconifiedByDefault(false)
        // The listener is not attached yet, so restoring the text does not trigger a search.
        searchView.setQuery(viewModel.query, false)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Results already follow every change, so submitting only hides the keyboard.
                searchView.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.search(newText)
                return true
            }
        })
        // Focus is requested only on first open, not after recreation.
        if (savedInstanceState == null) searchView.requestFocus()
    }
}
