/*
 * Base of the notes-list screens. It inflates the labels-screen layout, connects a NoteAdapter to
 * its RecyclerView and feeds it the subclass's viewModel.noteItems. A tap navigates to the edit
 * screen with the note id. A left or right swipe on a note row asks the view model to delete the
 * note. The resulting deletion event is passed to the activity-scoped shared view model.
 * Subclasses must have the fields injected before onViewCreated runs.
 */
package com.welravia.dialerhidephoto.notes.ui.note

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.databinding.FragmentLabelBinding
import com.welravia.dialerhidephoto.notes.model.PrefsManager
import com.welravia.dialerhidephoto.notes.ui.SharedViewModel
import com.welravia.dialerhidephoto.notes.ui.asFactory
import com.welravia.dialerhidephoto.notes.ui.edit.EditViewModel
import com.welravia.dialerhidephoto.notes.ui.observeEvent
import javax.inject.Inject
import javax.inject.Provider

/**
 * Base of the screens listing notes (home and search), on the same list layout as the labels
 * screen. A tap opens the note, a swipe deletes it (undo is offered by the activity).
 */
abstract class NoteFragment : Fragment() {

    @Inject
    lateinit var sharedViewModelProvider: Provider<SharedViewModel>

    @Inject
    lateinit var prefsManager: PrefsManager

    /**
     * Scoped to the activity, so it is the same instance the activity observes for messages and
     * undo.
     */
    protected val sharedViewModel by activityViewModels<SharedViewModel> { sharedViewModelProvider.asFactory() }

    protected abstract val viewModel: NoteViewModel

    private var _binding: FragmentLabelBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    protected val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLabelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The ad slot of this layout is not used on note lists.
        binding.adLayoutNativeSmall.root.visibility = View.GONE
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)

        // The strike-through setting is read once here, so a change takes effect only when the
        // view is recreated.
        val adapter = NoteAdapter(prefsManager.strikethroughChecked) { item ->
            findNavController().navigate(R.id.notes_edit, Bundle().apply { putLong(EditViewModel.ARG_NOTE_ID, item.id) })
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Drag flags of 0 turn off dragging; swipes work in both directions.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            // Headers return 0, so only note rows can be swiped.
            override fun getSwipeDirs(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder) =
                if (holder is NoteAdapter.NoteViewHolder) super.getSwipeDirs(recyclerView, holder) else 0

            override fun onMove(rv: RecyclerView, holder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

            override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {
                // getOrNull returns null for NO_POSITION (-1) and for a position past the current
                // list, and such a swipe is ignored.
                val item = adapter.currentList.getOrNull(holder.bindingAdapterPosition)
                if (item is NoteListItem.NoteItem) viewModel.deleteNote(item.note)
            }
        }).attachToRecyclerView(binding.recyclerView)

        viewModel.noteItems.observe(viewLifecycleOwner) { items ->
            adapter.submitList(items)
            // Shown whenever the list is empty; for search that includes a blank query.
            binding.placeholderGroup.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }
        // Passed on so the activity can offer undo.
        viewModel.noteDeletedEvent.observeEvent(viewLifecycleOwner) { note ->
            sharedViewModel.onNoteDeleted(note)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not held while the fragment stays on the back stack.
        _binding = null
    }
}
