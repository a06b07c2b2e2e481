package com.welravia.dialerhidephoto.common

/** Told by a dialog that it has closed, so the host can refresh. */
interface OnCloseListener {
    /**
     * Called after the dialog closes; the host refreshes what the dialog may have changed.
     */
    fun onDialogClose()
}
