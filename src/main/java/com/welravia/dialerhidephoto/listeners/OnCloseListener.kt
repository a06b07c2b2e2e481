package com.welravia.dialerhidephoto.listeners

/** Told by a dialog that it has closed. */
interface OnCloseListener {
    /**
     * Takes no arguments; the listener must know which dialog it was given to.
     */
    fun onDialogClose()
}
