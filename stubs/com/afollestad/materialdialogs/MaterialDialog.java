// Replacement for afollestad material-dialogs' MaterialDialog (the 0.9 library needs the old
// support library): the shown dialog as handed to button callbacks, with dismiss and cancel.
package com.afollestad.materialdialogs;

import android.content.DialogInterface;

public class MaterialDialog {
    private final DialogInterface dialog;

    public MaterialDialog(DialogInterface dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void cancel() {
        dialog.cancel();
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }
}
