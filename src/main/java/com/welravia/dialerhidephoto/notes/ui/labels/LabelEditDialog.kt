/*
 * Builds the label dialog's window and connects its name field, hidden checkbox and buttons to
 * LabelEditViewModel. Each edit of the name goes to onNameChanged, which sets the field's error
 * and whether save is enabled. When the label loads, its values fill the fields. A newly created
 * label is handed to the activity-scoped SharedViewModel so the screen below can react.
 */
package com.welravia.dialerhidephoto.notes.ui.labels

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.welravia.dialerhidephoto.MyApplication
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.databinding.DialogLabelEditBinding
import com.welravia.dialerhidephoto.notes.ui.SharedViewModel
import com.welravia.dialerhidephoto.notes.ui.asFactory
import com.welravia.dialerhidephoto.notes.ui.observeEvent
import com.welravia.dialerhidephoto.notes.ui.savedStateFactory
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject
import javax.inject.Provider

/** Dialog to create a label, or rename, hide or delete one. */
class LabelEditDialog : DialogFragment() {

    /**
     * This provider is the factory for an activity-scoped SharedViewModel, so this dialog and
     * LabelFragment in the same activity share one instance.
     */
    @Inject
    lateinit var sharedViewModelProvider: Provider<SharedViewModel>

    @Inject
    lateinit var viewModelFactory: LabelEditViewModel.Factory

    private val viewModel by viewModels<LabelEditViewModel> { savedStateFactory(arguments) { viewModelFactory.create(it) } }
    private val sharedViewModel by activityViewModels<SharedViewModel> { sharedViewModelProvider.asFactory() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as MyApplication).appComponent.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogLabelEditBinding.inflate(layoutInflater)
        // The title depends on isNew, which is true when no label id was passed.
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(if (viewModel.isNew) R.string.notes_label_create else R.string.notes_label_edit)
            .setView(binding.root)
            .setPositiveButton(R.string.notes_action_save, null)
            .setNegativeButton(R.string.notes_action_cancel, null)
        // Delete is offered only for an existing label.
        if (!viewModel.isNew) {
            builder.setNeutralButton(R.string.notes_action_delete, null)
        }
        val dialog = builder.create()

        // The buttons only ask the view model; the dialog closes when it has done the work.
        dialog.setOnShowListener {
            // getButton returns the buttons only once the dialog is shown. Setting the click
            // listener on the button itself keeps a click from closing the dialog by default.
            val save = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            save.setOnClickListener {
                viewModel.save(binding.labelInput.text.toString(), binding.labelHiddenChk.isChecked)
            }
            // The safe call covers new labels, which have no neutral button.
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL)?.setOnClickListener { viewModel.delete() }
            // canSave starts false, so save stays disabled until a name passes the check.
            viewModel.canSave.observe(this) { save.isEnabled = it }
        }
        // setText from labelLoaded fires this too, so loading an existing label re-checks its name
        // and can enable save.
        binding.labelInput.doAfterTextChanged { viewModel.onNameChanged(it.toString()) }
        viewModel.nameError.observe(this) { error ->
            binding.labelInputLayout.error = error?.let { getString(it) }
        }
        // The label's own name is not reported as taken, because the check ignores a match with
        // the edited id.
        viewModel.labelLoaded.observeEvent(this) { label ->
            binding.labelInput.setText(label.name)
            binding.labelHiddenChk.isChecked = label.hidden
        }
        // Only inserts raise this event, carrying the new label with its stored id.
        viewModel.labelAddEvent.observeEvent(this) { sharedViewModel.onLabelAdd(it) }
        // Save and delete both end here, after the view model's work succeeds.
        viewModel.dismissEvent.observeEvent(this) { dismiss() }
        return dialog
    }
}
