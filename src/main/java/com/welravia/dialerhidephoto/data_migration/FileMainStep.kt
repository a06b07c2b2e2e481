/*
 * Restyles the six migration rows so that the Files row stands out as the current step. Files gets
 * an accent background with white label and progress text. Images, videos, audios, trash and
 * contacts get the card colour with accent text. Every row is set on each call, so whatever
 * highlight was shown before is replaced.
 */
package com.welravia.dialerhidephoto.data_migration

import android.graphics.drawable.ColorDrawable
import com.welravia.dialerhidephoto.R

fun fileMainStep(activity: DataMigrationActivity) {
        activity.binding.apply {
            // Backgrounds are set first, then label colours, then progress colours. In each group,
            // the files entry uses the inverted colour pair.
            layoutMoveImages.background =
                ColorDrawable(activity.getColor(R.color.card_color))
            layoutMoveVideos.background =
                ColorDrawable(activity.getColor(R.color.card_color))
            layoutMoveAudios.background =
                ColorDrawable(activity.getColor(R.color.card_color))
            layoutMoveFiles.background =
                ColorDrawable(activity.getColor(R.color.colorAccent))
            layoutMoveTrash.background =
                ColorDrawable(activity.getColor(R.color.card_color))
            layoutMoveContacts.background =
                ColorDrawable(activity.getColor(R.color.card_color))

            textLabelMoveImages.setTextColor(activity.getColor(R.color.colorAccent))
            textLabelMoveVideos.setTextColor(activity.getColor(R.color.colorAccent))
            textLabelMoveAudios.setTextColor(activity.getColor(R.color.colorAccent))
            // White text is used only where the background is accent, which keeps the highlighted
            // row readable.
            textLabelMoveFiles.setTextColor(activity.getColor(R.color.white))
            textLabelMoveTrash.setTextColor(activity.getColor(R.color.colorAccent))
            textLabelMoveContacts.setTextColor(activity.getColor(R.color.colorAccent))

            // Progress text follows the same colours as its row's label, so every row reads as a
            // single unit.
            textProgressMoveImages.setTextColor(activity.getColor(R.color.colorAccent))
            textProgressMoveVideos.setTextColor(activity.getColor(R.color.colorAccent))
            textProgressMoveAudios.setTextColor(activity.getColor(R.color.colorAccent))
            textProgressMoveFiles.setTextColor(activity.getColor(R.color.white))
            textProgressMoveTrash.setTextColor(activity.getColor(R.color.colorAccent))
            textProgressMoveContacts.setTextColor(activity.getColor(R.color.colorAccent))
        }
}
