package com.renvivex.fnffunkinmod.gameplay2;

import android.app.Dialog;
import android.view.View;

/**
 * OnClick listener for a "Later" button in a rating dialog,
 * which dismisses the dialog.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * Takes the dialog this button closes; the reference is stored once and never replaced.
     */
    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
