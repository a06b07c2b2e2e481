/*
 * Wraps up an unhide operation. The dialog is shown as done first, and then the activity holding
 * it reloads its views when its type matches one of five screens.
 */
package com.welravia.dialerhidephoto.common

import com.welravia.dialerhidephoto.album_detail.AlbumDetailActivity
import com.welravia.dialerhidephoto.share_hide.ShareHideActivity
import com.welravia.dialerhidephoto.vault.ImageViewV1Activity
import com.welravia.dialerhidephoto.vault.TrashActivity
import com.welravia.dialerhidephoto.vault.VaultActivity

internal suspend fun unHideFilesDone(
    fileOperationDialog: FileOperationDialog,
) {
    fileOperationDialog.updateViewToDone()
    val activity = fileOperationDialog.activity;
    // This is an else-if chain, so at most one updateViews call happens. Unknown activity types
    // are skipped silently.
    if (activity is VaultActivity) {
        activity.updateViews()
    } else if (activity is TrashActivity) {
        activity.updateViews()
    } else if (activity is ImageViewV1Activity) {
        activity.updateViews()
    } else if (activity is ShareHideActivity) {
        activity.updateViews()
    } else if (activity is AlbumDetailActivity) {
        activity.updateViews()
    }
}
