// Replacement for afollestad material-dialogs' DialogAction: which button was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction {
    /**
     * Only two constants here; the library's enum also has NEUTRAL.
     */
    POSITIVE, NEGATIVE
}
