/*
 * Marks the videos step as current: the videos row gets the accent background with white label and
 * progress text, and the five other rows get the card background with accent text. It runs inside
 * with(activity), so binding and getColor resolve on the activity, and it changes no state beyond
 * these views.
 */
package com.welravia.dialerhidephoto.data_migration

import android.graphics.drawable.ColorDrawable
import com.welravia.dialerhidephoto.R

// Highlights the videos row and resets the other rows.
internal suspend fun videoMainStep(activity: DataMigrationActivity) = with(activity) {
    binding.layoutMoveImages.background = ColorDrawable(getColor(R.color.card_color))
    // Only the videos entries differ from audioMainStep; each call builds a new ColorDrawable for
    // every row.
    binding.layoutMoveVideos.background = ColorDrawable(getColor(R.color.colorAccent))
    binding.layoutMoveAudios.background = ColorDrawable(getColor(R.color.card_color))
    binding.layoutMoveFiles.background = ColorDrawable(getColor(R.color.card_color))
    binding.layoutMoveTrash.background = ColorDrawable(getColor(R.color.card_color))
    binding.layoutMoveContacts.background = ColorDrawable(getColor(R.color.card_color))

    binding.textLabelMoveImages.setTextColor(getColor(R.color.colorAccent))
    // White pairs with the accent background set above; accent text here would blend into that
    // background.
    binding.textLabelMoveVideos.setTextColor(getColor(R.color.white))
    binding.textLabelMoveAudios.setTextColor(getColor(R.color.colorAccent))
    binding.textLabelMoveFiles.setTextColor(getColor(R.color.colorAccent))
    binding.textLabelMoveTrash.setTextColor(getColor(R.color.colorAccent))
    binding.textLabelMoveContacts.setTextColor(getColor(R.color.colorAccent))

    binding.textProgressMoveImages.setTextColor(getColor(R.color.colorAccent))
    binding.textProgressMoveVideos.setTextColor(getColor(R.color.white))
    binding.textProgressMoveAudios.setTextColor(getColor(R.color.colorAccent))
    binding.textProgressMoveFiles.setTextColor(getColor(R.color.colorAccent))
    binding.textProgressMoveTrash.setTextColor(getColor(R.color.colorAccent))
    binding.textProgressMoveContacts.setTextColor(getColor(R.color.colorAccent))
}
