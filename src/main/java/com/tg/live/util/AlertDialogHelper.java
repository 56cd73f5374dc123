/*
 * Builds and shows standard AlertDialogs from one shared helper: a confirm dialog with
 * caller-chosen button labels, OK/Cancel prompts, and an OK-only notice. Each positive button
 * routes to a DialogCallback through a small static method. Negative buttons either just cancel
 * the dialog or call an optional cancel callback. All dialogs are cancelable, so the back key also
 * closes them.
 */
package com.tg.live.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.Zalveren.ChatRoom.R;
import com.tg.live.listener.DialogCallback;

/**
 * Alert dialog
 */
public class AlertDialogHelper {

    private static AlertDialogHelper instance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static AlertDialogHelper getInstance() {
        if (instance == null) {
            instance = new AlertDialogHelper();
        }
        return instance;
    }

    private AlertDialogHelper() {
    }

    /**
     * Returns the shown dialog so the caller can dismiss it. The callback must be non-null,
     * because the positive handler calls it without a check.
     */
    public AlertDialog showConfirmDialog(Context context, String message,
                                 String positiveBtnTxt, String negativeBtnTxt, DialogCallback dialogCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton(positiveBtnTxt,
                (dialogInterface, i) -> notifyPositive(dialogCallback, dialogInterface, i));
        // Cancel only closes the dialog; the caller's callback is not told.
        builder.setNegativeButton(negativeBtnTxt,
                AlertDialogHelper::cancelDialog);

        // show() creates the dialog from the builder and displays it in one step.
        return builder.show();
    }

    private static void notifyPositive(DialogCallback dialogCallback, DialogInterface dialogInterface, int i) {
        dialogCallback.dialogEvent();
    }

    private static void cancelDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    /**
     * Works like the confirm dialog but uses the localized OK and Cancel labels and returns
     * nothing, so the caller cannot close it from code.
     */
    public void showOkDialog(Context context, String message,
                             DialogCallback dialogCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton(context.getString(R.string.ok),
                (dialogInterface, i) -> notifyOk(dialogCallback, dialogInterface, i));
        builder.setNegativeButton(context.getString(R.string.cancel),
                AlertDialogHelper::cancelPrompt);
        builder.show();
    }

    private static void notifyOk(DialogCallback dialogCallback, DialogInterface dialogInterface, int i) {
        dialogCallback.dialogEvent();
    }

    private static void cancelPrompt(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    public Dialog showOkCancelDialog(Context context, String title, String message,
                                     DialogCallback doneCallback, DialogCallback cancelCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton(context.getString(R.string.ok),
                (dialogInterface, i) -> notifyOkCancel(doneCallback, dialogInterface, i));
        // Unlike the other dialogs, Cancel here reports through its own callback.
        builder.setNegativeButton(context.getString(R.string.cancel),
                (dialogInterface, i) -> notifyCancel(cancelCallback, dialogInterface, i));

        return builder.show();
    }

    private static void notifyOkCancel(DialogCallback doneCallback, DialogInterface dialogInterface, int i) {
        doneCallback.dialogEvent();
    }

    private static void notifyCancel(DialogCallback cancelCallback, DialogInterface dialogInterface, int i) {
        // The cancel callback is optional; passing null just closes the dialog.
        if (cancelCallback != null) {
            cancelCallback.dialogEvent();
        }
    }

    /**
     * Has only a positive button, so the dialog is closed by OK or the back key.
     */
    public Dialog showOkOnlyDialog(Context context, String message,
                                   DialogCallback dialogCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton(context.getString(R.string.ok),
                (dialogInterface, i) -> notifyDone(dialogCallback, dialogInterface, i));
        return builder.show();
    }

    private static void notifyDone(DialogCallback dialogCallback, DialogInterface dialogInterface, int i) {
        // Null is allowed here, giving a plain notice with no follow-up action.
        if (dialogCallback != null) {
            dialogCallback.dialogEvent();
        }
    }
}
