/*
 * Home screen of the notes feature. It wires the toolbar menu and the add button to navigation
 * destinations and lets the user filter notes by one label through a single-choice dialog. The
 * list behaviour comes from NoteFragment; this class supplies HomeViewModel, built with the
 * fragment arguments as its saved state. It keeps the latest label list so the dialog can be built
 * at once, and shows the filter label's name as the toolbar title.
 */
package com.welravia.dialerhidephoto.notes.ui.home

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.welravia.dialerhidephoto.MyApplication
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.notes.model.Label
import com.welravia.dialerhidephoto.notes.ui.note.NoteFragment
import com.welravia.dialerhidephoto.notes.ui.savedStateFactory
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject

class HomeFragment : NoteFragment() {

    @Inject
    lateinit var viewModelFactory: HomeViewModel.Factory

    /**
     * viewModelFactory is injected in onAttach, before this lazy view model is first read.
     */
    override val viewModel by viewModels<HomeViewModel> { savedStateFactory(arguments) { viewModelFactory.create(it) } }

    private var labels = emptyList<Label>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as MyApplication).appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = findNavController()
        // The navigation icon closes the whole activity instead of going back.
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        binding.toolbar.inflateMenu(R.menu.menu_notes_home)
        // Unknown item ids return false, leaving them for other handlers.
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.notes_item_search -> navController.navigate(R.id.notes_search)
                R.id.notes_item_filter -> showFilterDialog()
                R.id.notes_item_labels -> navController.navigate(R.id.notes_labels)
                R.id.notes_item_settings -> navController.navigate(R.id.notes_settings)
                else -> return@setOnMenuItemClickListener false
            }
            true
        }
        // No arguments are passed, so EditViewModel finds no note id and starts a new note.
        binding.fab.setOnClickListener { navController.navigate(R.id.notes_edit) }
        binding.placeholderTxv.setText(R.string.notes_placeholder_home)

        // A cache so showFilterDialog can list the labels without waiting.
        viewModel.labels.observe(viewLifecycleOwner) { labels = it }
        // A null label means no filter, which shows the default title.
        viewModel.filterLabel.observe(viewLifecycleOwner) { label ->
            binding.toolbar.title = label?.name ?: getString(R.string.notes_title)
        }
    }

    private fun showFilterDialog() {
        val current = viewModel.filterLabel.value
        // Index 0 is the "all" entry, so label i appears at i + 1.
        val names = listOf(getString(R.string.notes_filter_all)) + labels.map { it.name }
        // The checked entry is labels.indexOf(current) + 1. No filter (null) gives -1 + 1 = 0, the
        // "all" entry. The label at position 2 gives 3, and choosing 3 maps back to labels[2].
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.notes_item_filter)
            .setSingleChoiceItems(names.toTypedArray(), labels.indexOf(current) + 1) { dialog, which ->
                viewModel.setLabelFilter(if (which == 0) HomeViewModel.NO_LABEL else labels[which - 1].id)
                // A single tap both applies the choice and closes the dialog, without a confirm
                // button.
                dialog.dismiss()
            }
            .show()
    }
}
