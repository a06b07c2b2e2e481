/*
 * A two-step rating dialog. It opens on the rating view; a rating of 4 or more set by the user
 * goes to the app's store listing, and a lower rating swaps in a feedback form that sends its text
 * through an e-mail chooser. Every exit, including both cancel buttons, goes through close, which
 * dismisses the dialog and finishes the host activity too.
 */
package com.welravia.dialerhidephoto.common

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.databinding.DialogRateNowBinding

/**
 * The rating prompt shown when leaving: four or five stars open the store page, fewer stars ask
 * for feedback by e-mail. Every way out of the dialog also finishes the host activity.
 */
class RateNowDialog : DialogFragment() {
    private lateinit var binding: DialogRateNowBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogRateNowBinding.inflate(inflater, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each time the view is created it starts on the rating step, with the feedback form
        // hidden.
        binding.ratingViewGroup.visibility = View.VISIBLE
        binding.feedbackViewGroup.visibility = View.GONE
        binding.ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (!fromUser) return@setOnRatingBarChangeListener
            if (rating >= 4) {
                openStorePage()
                close()
            } else {
                binding.ratingViewGroup.visibility = View.GONE
                binding.feedbackViewGroup.visibility = View.VISIBLE
            }
        }
        binding.dialogRatingButtonCancel.setOnClickListener { close() }
        binding.dialogRatingButtonFeedbackCancel.setOnClickListener { close() }
        binding.dialogRatingButtonFeedbackSubmit.setOnClickListener {
            // Blank or whitespace-only text gets an inline error and the dialog stays open; "  "
            // trims to empty and is rejected.
            val feedback = binding.dialogRatingFeedback.text?.toString()?.trim()
            if (feedback.isNullOrEmpty()) {
                binding.dialogRatingFeedback.error = "Please write your feedback"
                return@setOnClickListener
            }
            val intent = Intent(Intent.ACTION_SEND)
            // The message/rfc822 type aims the chooser at e-mail apps. If none can take it, the
            // error is only logged and the dialog still closes.
            intent.type = "message/rfc822"
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.developer_email)))
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subject))
            intent.putExtra(Intent.EXTRA_TEXT, feedback)
            try {
                startActivity(Intent.createChooser(intent, "Send Email"))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
            close()
        }
    }

    private fun openStorePage() {
        val packageName = requireContext().packageName
        // Tries the store app's market scheme first and opens the web listing when no app handles
        // it.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, "market://details?id=$packageName".toUri()))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, "http://play.google.com/store/apps/details?id=$packageName".toUri()))
        }
    }

    private fun close() {
        // Dismissing with state loss allowed lets close work even after the host has saved its
        // state; the host activity is then finished as well.
        dismissAllowingStateLoss()
        activity?.finish()
    }

    companion object {
        fun newInstance(): RateNowDialog {
            return RateNowDialog()
        }
    }
}
