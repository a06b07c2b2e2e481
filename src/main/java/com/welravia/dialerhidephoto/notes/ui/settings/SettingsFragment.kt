/*
 * Preference screen that stores its values in the file named by PrefsManager.FILE_NAME. It routes
 * the export, import and clear preferences to SettingsViewModel and shows that view model's result
 * messages as snackbars. The document launchers are registered as fields, during construction,
 * before the fragment is created. Each launcher hands the picked Uri to the view model and ignores
 * a cancelled pick. onCreateView places the preference list under a toolbar that navigates up.
 */
package com.welravia.dialerhidephoto.notes.ui.settings

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.welravia.dialerhidephoto.MyApplication
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.databinding.FragmentSettingsBinding
import com.welravia.dialerhidephoto.notes.model.PrefsManager
import com.welravia.dialerhidephoto.notes.ui.asFactory
import com.welravia.dialerhidephoto.notes.ui.observeEvent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import javax.inject.Provider

/** The notes settings (kept in PrefsManager's file) and the export, import and clearing of data. */
class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * Injected in onAttach, before the lazy viewModels factory first reads it.
     */
    @Inject
    lateinit var viewModelProvider: Provider<SettingsViewModel>

    private val viewModel by viewModels<SettingsViewModel> { viewModelProvider.asFactory() }

    /**
     * A null uri means the picker was closed without a choice, and nothing is exported.
     */
    private val exportLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri: Uri? ->
        uri?.let { viewModel.exportData(requireContext().contentResolver, it) }
    }

    private val importLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        uri?.let { viewModel.importData(requireContext().contentResolver, it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as MyApplication).appComponent.inject(this)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Set before setPreferencesFromResource, so the inflated preferences read and write
        // PrefsManager's file instead of the default one.
        preferenceManager.sharedPreferencesName = PrefsManager.FILE_NAME
        setPreferencesFromResource(R.xml.notes_prefs, rootKey)
        onClick(PrefsManager.EXPORT_DATA) { exportLauncher.launch(EXPORT_FILE_NAME) }
        // The picker lists documents of any of these three types.
        onClick(PrefsManager.IMPORT_DATA) { importLauncher.launch(arrayOf("application/json", "text/plain", "application/octet-stream")) }
        // Clearing happens only after confirmation; the negative button just closes the dialog.
        onClick(PrefsManager.CLEAR_DATA) {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.notes_pref_clear_confirm)
                .setPositiveButton(R.string.notes_action_delete) { _, _ -> viewModel.clearData() }
                .setNegativeButton(R.string.notes_action_cancel, null)
                .show()
        }
    }

    /**
     * Does nothing when the XML has no preference with this key. Returning true marks the click as
     * handled.
     */
    private fun onClick(key: String, action: () -> Unit) {
        findPreference<Preference>(key)?.setOnPreferenceClickListener {
            action()
            true
        }
    }

    /** Puts the preference list into the screen's layout, under its toolbar. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSettingsBinding.inflate(inflater, container, false)
        // listContainer is passed as the parent for layout params, and the built list is then
        // added to it.
        binding.listContainer.addView(super.onCreateView(inflater, binding.listContainer, savedInstanceState))
        binding.toolbar.setTitle(R.string.notes_title_settings)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner, so no observer outlives the view.
        viewModel.messageEvent.observeEvent(viewLifecycleOwner) { message ->
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
        }
    }

    private companion object {
        const val EXPORT_FILE_NAME = "notes.json"
    }
}
