/*
 * Marks the trash row as the current step in the same way the images step does for its own row.
 * The trash layout gets the accent background with white label and progress text, and the five
 * other rows get the card colour with accent text. All six rows are set on each call, so it can
 * follow any other step.
 */
package com.welravia.dialerhidephoto.data_migration

import android.graphics.drawable.ColorDrawable
import com.welravia.dialerhidephoto.R

/**
 * Highlights the trash row of the migration list and resets all other rows
 * to the card colour.
 */
internal fun trashMainStep(activity: DataMigrationActivity) {
    activity.binding.layoutMoveImages.background =
        ColorDrawable(activity.getColor(R.color.card_color))
    activity.binding.layoutMoveVideos.background =
        ColorDrawable(activity.getColor(R.color.card_color))
    activity.binding.layoutMoveAudios.background =
        ColorDrawable(activity.getColor(R.color.card_color))
    activity.binding.layoutMoveFiles.background =
        ColorDrawable(activity.getColor(R.color.card_color))
    // Only the trash row takes the accent colour here; moving the accent to another row also means
    // changing which text views below are set to white.
    activity.binding.layoutMoveTrash.background =
        ColorDrawable(activity.getColor(R.color.colorAccent))
    activity.binding.layoutMoveContacts.background =
        ColorDrawable(activity.getColor(R.color.card_color))
    activity.binding.textLabelMoveImages.setTextColor(activity.getColor(R.color.colorAccent))
    activity.binding.textLabelMoveVideos.setTextColor(activity.getColor(R.color.colorAccent))
    activity.binding.textLabelMoveAudios.setTextColor(activity.getColor(R.color.colorAccent))
    activity.binding.textLabelMoveFiles.setTextColor(activity.getColor(R.color.colorAccent))
    activity.binding.textLabelMoveTrash.setTextColor(activity.getColor(R.color.white))
    activity.binding.textLabelMoveContacts.setTextColor(activity.getColor(R.color.colorAccent))
    activity.binding.textProgressMoveImages.setTextColor(activity.getColor(R.color.colorAccent))
    activity.binding.textProgressMoveVideos.setTextColor(activity.getColor(R.color.colorAccent))
    activity.binding.textProgressMoveAudios.setTextColor(activity.getColor(R.color.colorAccent))
    activity.binding.textProgressMoveFiles.setTextColor(activity.getColor(R.color.colorAccent))
    // The trash progress text is white to match its label on the accent background, while the
    // other progress texts stay accent-coloured on the card background.
    activity.binding.textProgressMoveTrash.setTextColor(activity.getColor(R.color.white))
    activity.binding.textProgressMoveContacts.setTextColor(activity.getColor(R.color.colorAccent))
}
