/*
 * Shows a two-button AlertDialog from one shared instance; the short overload fills in the
 * platform's OK and Cancel labels and delegates. A null context shows nothing, and cancel only
 * dismisses.
 */
package com.tg.live.util;

import android.app.AlertDialog;
import android.content.Context;

/** Asks the user to confirm an action; the action runs only on the confirm button. */
public class DialogManager {
    private static final DialogManager INSTANCE = new DialogManager();

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public void showConfirm(Context context, String message, String confirm, String cancel, Runnable onConfirm) {
        if (context == null) {
            return;
        }
        // onConfirm must be non-null, since the confirm button runs it without a check.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(confirm, (dialog, which) -> onConfirm.run())
                .setNegativeButton(cancel, null)
                .show();
    }

    public void showConfirm(Context context, String message, Runnable onConfirm) {
        // Checked here as well, because the labels are read from context before delegating.
        if (context == null) {
            return;
        }
        showConfirm(context, message, context.getString(android.R.string.ok),
                context.getString(android.R.string.cancel), onConfirm);
    }
}
