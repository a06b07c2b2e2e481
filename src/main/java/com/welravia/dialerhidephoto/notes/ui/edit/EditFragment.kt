/*
 * Hosts the note editor. onAttach injects the factories, EditViewModel is built from the fragment
 * arguments through a saved-state factory, and SharedViewModel is shared with the activity. The
 * view model drives the screen through LiveData and one-shot events, and deletion and message
 * events are forwarded to the shared view model for other screens. Back presses, the toolbar arrow
 * and each pause go to the view model, and navigation happens only when it answers with an event.
 */
package com.welravia.dialerhidephoto.notes.ui.edit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welravia.dialerhidephoto.MyApplication
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.databinding.FragmentEditBinding
import com.welravia.dialerhidephoto.notes.ui.SharedViewModel
import com.welravia.dialerhidephoto.notes.ui.asFactory
import com.welravia.dialerhidephoto.notes.ui.labels.LabelViewModel
import com.welravia.dialerhidephoto.notes.ui.observeEvent
import com.welravia.dialerhidephoto.notes.ui.savedStateFactory
import javax.inject.Inject
import javax.inject.Provider

/** Edits a note: title, text or checklist, and labels. Saved when left or paused. */
class EditFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: EditViewModel.Factory

    @Inject
    lateinit var sharedViewModelProvider: Provider<SharedViewModel>

    /**
     * Both delegates are lazy, so the injected fields are read only on first use, after onAttach.
     */
    private val viewModel by viewModels<EditViewModel> { savedStateFactory(arguments) { viewModelFactory.create(it) } }
    private val sharedViewModel by activityViewModels<SharedViewModel> { sharedViewModelProvider.asFactory() }

    private var _binding: FragmentEditBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as MyApplication).appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navController = findNavController()
        // Tied to viewLifecycleOwner, so the callback goes away with the view. Back doesn't pop
        // here; it lets the view model decide through exitEvent.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { viewModel.exit() }
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        binding.toolbar.setNavigationOnClickListener { viewModel.exit() }
        binding.toolbar.inflateMenu(R.menu.menu_notes_edit)
        val typeItem = binding.toolbar.menu.findItem(R.id.notes_item_type)
        // Unknown ids return false and are left to other handlers.
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.notes_item_type -> viewModel.toggleNoteType()
                R.id.notes_item_labels -> viewModel.openLabels()
                R.id.notes_item_delete -> viewModel.deleteNote()
                else -> return@setOnMenuItemClickListener false
            }
            true
        }

        // lateinit breaks the cycle: the adapter's drag callback needs the helper, and the
        // helper's callback needs the adapter. startDrag only runs after the assignment below.
        lateinit var touchHelper: ItemTouchHelper
        val adapter = EditAdapter(viewModel) { touchHelper.startDrag(it) }
        touchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            // Drags start from the handle touch in CheckItemHolder, not from a long press.
            override fun isLongPressDragEnabled() = false

            override fun onMove(rv: RecyclerView, holder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                // Only checklist rows move, so a drag onto or from the title, date, add or labels
                // row is refused. getOrNull turns NO_POSITION (-1) into null.
                val from = adapter.currentList.getOrNull(holder.bindingAdapterPosition) as? EditItem.CheckItem
                val to = adapter.currentList.getOrNull(target.bindingAdapterPosition) as? EditItem.CheckItem
                if (from == null || to == null) return false
                viewModel.moveItem(from, to)
                // True tells ItemTouchHelper the move was accepted; the order itself changes only
                // in the view model.
                return true
            }

            override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) = Unit
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        touchHelper.attachToRecyclerView(binding.recyclerView)

        viewModel.editItems.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.isList.observe(viewLifecycleOwner) { isList ->
            typeItem.setTitle(if (isList) R.string.notes_item_convert_text else R.string.notes_item_convert_list)
        }
        viewModel.focusEvent.observeEvent(viewLifecycleOwner) { adapter.pendingFocus = it }
        viewModel.openLabelsEvent.observeEvent(viewLifecycleOwner) { noteId ->
            navController.navigate(R.id.notes_labels, Bundle().apply { putLong(LabelViewModel.ARG_NOTE_ID, noteId) })
        }
        viewModel.noteDeletedEvent.observeEvent(viewLifecycleOwner) { sharedViewModel.onNoteDeleted(it) }
        viewModel.messageEvent.observeEvent(viewLifecycleOwner) { sharedViewModel.onMessage(it) }
        viewModel.exitEvent.observeEvent(viewLifecycleOwner) { navController.popBackStack() }
    }

    override fun onPause() {
        super.onPause()
        // Saving on every pause keeps edits when the app goes to the background, not only when the
        // screen is left.
        viewModel.save()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed.
        _binding = null
    }
}
