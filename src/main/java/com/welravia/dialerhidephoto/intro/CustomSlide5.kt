/*
 * Pairs a permission request with a re-check of the grant state. The result launcher is registered
 * while the fragment is being constructed, and the button is wired to it in onCreateView.
 * updateViews recomputes the button's enabled state from FunctionHelper each time the system
 * dialog returns and on every resume. binding is set in onCreateView, so updateViews relies on the
 * view having been created first.
 */
package com.welravia.dialerhidephoto.intro

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.welravia.dialerhidephoto.databinding.CustomSlide5Binding
import com.welravia.dialerhidephoto.utils.FunctionHelper

/**
 * Permission slide: the grant button asks for the permissions FunctionHelper.isAllPermissionGranted
 * checks on this SDK; the host's Done button moves on once all are granted.
 */
class CustomSlide5 : Fragment() {
    private lateinit var binding: CustomSlide5Binding

    /**
     * A property initializer runs before the fragment is created, which the Activity Result API
     * requires. The callback ignores the per-permission results and only re-reads the overall
     * state.
     */
    private val requestPermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { updateViews() }

    /**
     * Three lists by SDK level. From Tiramisu the three media read permissions replace the
     * external storage pair. From O, READ_PHONE_NUMBERS and ANSWER_PHONE_CALLS are included, and
     * older versions get neither.
     */
    private fun neededPermissions(): Array<String> = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.CAMERA, Manifest.permission.ANSWER_PHONE_CALLS
        )
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> arrayOf(
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.ANSWER_PHONE_CALLS
        )
        else -> arrayOf(
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CustomSlide5Binding.inflate(inflater, container, false)
        binding.buttonGrantPermission.setOnClickListener { requestPermissions.launch(neededPermissions()) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Re-checking on resume also catches a grant made in system settings while the user was
        // away from the slide.
        updateViews()
    }

    /** The button stays clickable until every permission is granted. */
    private fun updateViews() {
        binding.buttonGrantPermission.isEnabled = !FunctionHelper.isAllPermissionGranted(context)
    }

    companion object {
        @JvmStatic
        fun newInstance() = CustomSlide5()
    }
}
