/*
 * A dialog fragment showing a horizontal strip of premium features with two ways out. The upgrade
 * button starts BecomePremiumActivity and then dismisses the dialog; the close icon only dismisses
 * it. The binding is inflated in onCreateView and wired in onViewCreated, so every listener runs
 * against a set binding.
 */
package com.welravia.dialerhidephoto.common

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.welravia.dialerhidephoto.become_premium.BecomePremiumActivity
import com.welravia.dialerhidephoto.become_premium.adapter.PremiumFeaturesAdapter
import com.welravia.dialerhidephoto.databinding.DialogBecomePremiumBinding

/**
 * Shown when a premium-only setting is turned on without premium: lists the premium features and
 * leads to BecomePremiumActivity.
 */
class BecomePremiumDialog : DialogFragment() {
    private lateinit var binding: DialogBecomePremiumBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogBecomePremiumBinding.inflate(inflater, container, false)
        // Clears the window background so only the layout's own shape and colours show around the
        // content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerviewPremiumFeatures.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerviewPremiumFeatures.adapter = PremiumFeaturesAdapter()
        binding.dialogButtonBecomePremium.setOnClickListener {
            // Launches the upgrade screen and then removes the dialog, so the dialog is not still
            // showing when the user comes back.
            startActivity(Intent(requireContext(), BecomePremiumActivity::class.java))
            dismiss()
        }
        binding.ivCloseButton.setOnClickListener { dismiss() }
    }

    companion object {
        fun newInstance(): BecomePremiumDialog {
            return BecomePremiumDialog()
        }
    }
}
