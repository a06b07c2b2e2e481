/*
 * Marks the images row as the current step in the migration activity's list of six rows by writing
 * colours directly into the activity's view binding. The images layout gets the accent colour as
 * its background, and its label and progress texts turn white. The other five rows get the card
 * colour with accent-coloured texts. Every row is rewritten on each call, so the result does not
 * depend on which step was highlighted before.
 */
package com.welravia.dialerhidephoto.data_migration

import android.graphics.drawable.ColorDrawable
import com.welravia.dialerhidephoto.R

/**
 * Highlights the images row of the migration list and resets all other rows
 * to the card colour.
 */
internal fun imageMainStep(activity: DataMigrationActivity) {
    // A fresh ColorDrawable is built for each row, and the accent background pairs with the white
    // text set further down so that the highlighted row stays readable.
    activity.binding.layoutMoveImages.setBackground(
        ColorDrawable(
            activity.getColor(
                R.color.colorAccent
            )
        )
    )
    // The other rows are reset rather than left alone, so a row highlighted by an earlier step
    // loses its accent background here.
    activity.binding.layoutMoveVideos.setBackground(
        ColorDrawable(
            activity.getColor(
                R.color.card_color
            )
        )
    )
    activity.binding.layoutMoveAudios.setBackground(
        ColorDrawable(
            activity.getColor(
                R.color.card_color
            )
        )
    )
    activity.binding.layoutMoveFiles.setBackground(
        ColorDrawable(
            activity.getColor(
                R.color.card_color
            )
        )
    )
    activity.binding.layoutMoveTrash.setBackground(
        ColorDrawable(
            activity.getColor(
                R.color.card_color
            )
        )
    )
    activity.binding.layoutMoveContacts.setBackground(
        ColorDrawable(
            activity.getColor(
                R.color.card_color
            )
        )
    )
    // Text colours are the inverse of the backgrounds: white on the accent row and accent on the
    // card-coloured rows.
    activity.binding.textLabelMoveImages.setTextColor(activity.getColor(R.color.white))
    activity.binding.textLabelMoveVideos.setTextColor(activity.getColor(R.color.colorAccent))
    activity.binding.textLabelMoveAudios.setTextColor(activity.getColor(R.color.colorAccent))
    activity.binding.textLabelMoveFiles.setTextColor(activity.getColor(R.color.colorAccent))
    activity.binding.textLabelMoveTrash.setTextColor(activity.getColor(R.color.colorAccent))
    activity.binding.textLabelMoveContacts.setTextColor(activity.getColor(R.color.colorAccent))
    activity.binding.textProgressMoveImages.setTextColor(activity.getColor(R.color.white))
    activity.binding.textProgressMoveVideos.setTextColor(activity.getColor(R.color.colorAccent))
    activity.binding.textProgressMoveAudios.setTextColor(activity.getColor(R.color.colorAccent))
    activity.binding.textProgressMoveFiles.setTextColor(activity.getColor(R.color.colorAccent))
    activity.binding.textProgressMoveTrash.setTextColor(activity.getColor(R.color.colorAccent))
    activity.binding.textProgressMoveContacts.setTextColor(activity.getColor(R.color.colorAccent))
}
