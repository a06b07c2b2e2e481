/*
 * Shows the migration's progress screen and starts the move. It writes a moved-of-total label for
 * each of six categories: images, videos, audios, files, trash and contacts. It then swaps the
 * loading spinner for the progress card. Finally it hands control to the activity's hideFiles,
 * starting with the images move type.
 */
package com.welravia.dialerhidephoto.data_migration

import android.view.View
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.utils.Constants

suspend fun refreshMigrationState(activity: DataMigrationActivity) {
        activity.binding.apply {
            // Each label passes the moved count first and the total second into the
            // progress_bracket string resource, so that resource's placeholders decide how, for
            // example, 3 of 10 is shown.
            textProgressMoveImages.text = String.format(
                activity.getString(R.string.progress_bracket),
                activity.movedImagesCount.toString(),
                activity.totalImagesCount.toString()
            )

            textProgressMoveVideos.text = String.format(
                activity.getString(R.string.progress_bracket),
                activity.movedVideosCount.toString(),
                activity.totalVideosCount.toString()
            )

            textProgressMoveAudios.text = String.format(
                activity.getString(R.string.progress_bracket),
                activity.movedAudiosCount.toString(),
                activity.totalAudiosCount.toString()
            )

            textProgressMoveFiles.text = String.format(
                activity.getString(R.string.progress_bracket),
                activity.movedFilesCount.toString(),
                activity.totalFilesCount.toString()
            )

            textProgressMoveTrash.text = String.format(
                activity.getString(R.string.progress_bracket),
                activity.movedTrashCount.toString(),
                activity.totalTrashCount.toString()
            )

            textProgressMoveContacts.text = String.format(
                activity.getString(R.string.progress_bracket),
                activity.movedContactsCount.toString(),
                activity.totalContactsCount.toString()
            )
        }

        // The spinner is hidden and the card revealed only after all six labels have been filled,
        // so the card first appears with the counts already read from the activity.
        activity.binding.progressBarCheckMigration.visibility = View.GONE
        activity.binding.cardMoveProgress.visibility = View.VISIBLE

        // Only the images type is passed here, so any later categories are reached through
        // hideFiles.
        activity.hideFiles(Constants.MOVE_TYPE_IMAGES)
}
