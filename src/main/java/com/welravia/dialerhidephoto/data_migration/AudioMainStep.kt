/*
 * Marks the audios step of the migration screen as current by recoloring the six move rows held in
 * the activity's binding. Each row has a layout whose background is set, plus a label and a
 * progress text whose colors are set. All six rows are rewritten on every call, so no earlier
 * highlight survives and the step functions can run in any order.
 */
package com.welravia.dialerhidephoto.data_migration

import android.graphics.drawable.ColorDrawable
import com.welravia.dialerhidephoto.R

// Highlights the audios row and resets the other rows.
internal suspend fun audioMainStep(activity: DataMigrationActivity) = with(activity) {
    // Same six rows as videoMainStep, with the highlight moved to audios; a new row must be added to
    // every such function.
    binding.layoutMoveImages.background = ColorDrawable(getColor(R.color.card_color))
    binding.layoutMoveVideos.background = ColorDrawable(getColor(R.color.card_color))
    // The active row inverts the scheme: accent background with white text, while every other row
    // keeps the card background with accent text.
    binding.layoutMoveAudios.background = ColorDrawable(getColor(R.color.colorAccent))
    binding.layoutMoveFiles.background = ColorDrawable(getColor(R.color.card_color))
    binding.layoutMoveTrash.background = ColorDrawable(getColor(R.color.card_color))
    binding.layoutMoveContacts.background = ColorDrawable(getColor(R.color.card_color))

    binding.textLabelMoveImages.setTextColor(getColor(R.color.colorAccent))
    binding.textLabelMoveVideos.setTextColor(getColor(R.color.colorAccent))
    binding.textLabelMoveAudios.setTextColor(getColor(R.color.white))
    binding.textLabelMoveFiles.setTextColor(getColor(R.color.colorAccent))
    binding.textLabelMoveTrash.setTextColor(getColor(R.color.colorAccent))
    binding.textLabelMoveContacts.setTextColor(getColor(R.color.colorAccent))

    binding.textProgressMoveImages.setTextColor(getColor(R.color.colorAccent))
    binding.textProgressMoveVideos.setTextColor(getColor(R.color.colorAccent))
    // The progress text must follow the same rule as the label, or accent text would sit on the
    // accent-filled audios row.
    binding.textProgressMoveAudios.setTextColor(getColor(R.color.white))
    binding.textProgressMoveFiles.setTextColor(getColor(R.color.colorAccent))
    binding.textProgressMoveTrash.setTextColor(getColor(R.color.colorAccent))
    binding.textProgressMoveContacts.setTextColor(getColor(R.color.colorAccent))
}
