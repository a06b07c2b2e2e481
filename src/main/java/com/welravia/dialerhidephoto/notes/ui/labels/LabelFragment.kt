/*
 * Lists the labels from LabelViewModel in one of two modes, chosen by its selectMode: managing
 * labels, where a click opens the edit dialog, or choosing labels, where a click toggles
 * selection. The add button and long clicks open LabelEditDialog through navigation with the label
 * id as argument. Events from the activity-scoped SharedViewModel reach this screen from the
 * dialog. The view binding is held only between onCreateView and onDestroyView.
 */
package com.welravia.dialerhidephoto.notes.ui.labels

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.welravia.dialerhidephoto.MyApplication
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.databinding.FragmentLabelBinding
import com.welravia.dialerhidephoto.notes.model.Label
import com.welravia.dialerhidephoto.notes.ui.SharedViewModel
import com.welravia.dialerhidephoto.notes.ui.asFactory
import com.welravia.dialerhidephoto.notes.ui.observeEvent
import com.welravia.dialerhidephoto.notes.ui.savedStateFactory
import javax.inject.Inject
import javax.inject.Provider

/** Lists the labels, to manage them or to choose those of a note. */
class LabelFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: LabelViewModel.Factory

    @Inject
    lateinit var sharedViewModelProvider: Provider<SharedViewModel>

    /**
     * The fragment arguments become the view model's saved state, which is where it reads
     * selectMode from.
     */
    private val viewModel by viewModels<LabelViewModel> { savedStateFactory(arguments) { viewModelFactory.create(it) } }
    private val sharedViewModel by activityViewModels<SharedViewModel> { sharedViewModelProvider.asFactory() }

    private var _binding: FragmentLabelBinding? = null
    /**
     * This throws if used outside the view's lifetime, since _binding is null before onCreateView
     * and after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as MyApplication).appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLabelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navController = findNavController()
        // The small ad slot in this layout is never shown on this screen.
        binding.adLayoutNativeSmall.root.visibility = View.GONE
        binding.toolbar.setTitle(if (viewModel.selectMode) R.string.notes_title_select_labels else R.string.notes_title_labels)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        binding.toolbar.setNavigationOnClickListener { navController.navigateUp() }
        binding.placeholderTxv.setText(R.string.notes_placeholder_labels)
        // A null label passes id 0, which the dialog treats as creating a new label.
        binding.fab.setOnClickListener { editLabel(null) }

        // A click depends on the mode, but a long click always opens the editor, even in select
        // mode.
        val adapter = LabelAdapter(viewModel.selectMode, { item ->
            if (viewModel.selectMode) viewModel.setLabelSelected(item.label, !item.selected) else editLabel(item.label)
        }, { item -> editLabel(item.label) })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        // The placeholder appears only when the list is empty.
        viewModel.labelItems.observe(viewLifecycleOwner) { items ->
            adapter.submitList(items)
            binding.placeholderGroup.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }
        // A label created from here is put on the note straight away.
        sharedViewModel.labelAddEvent.observeEvent(viewLifecycleOwner) { label ->
            viewModel.setLabelSelected(label, true)
        }
    }

    private fun editLabel(label: Label?) {
        findNavController().navigate(R.id.notes_label_edit, Bundle().apply {
            // 0L matches the dialog view model's NO_LABEL value, meaning a new label.
            putLong(LabelEditViewModel.ARG_LABEL_ID, label?.id ?: 0L)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so the binding is dropped here to
        // release the destroyed views.
        _binding = null
    }
}
