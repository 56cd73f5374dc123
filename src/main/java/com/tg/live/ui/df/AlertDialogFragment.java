/*
 * Wraps an AppCompat AlertDialog whose title, message and button labels are stored in the fragment
 * arguments and copied into fields in onCreate. onCreateDialog then builds the dialog from those
 * fields. The single click listener is a plain field, so it has to be set before the dialog is
 * built.
 */
package com.tg.live.ui.df;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.tg.live.base.BaseDialogFragment;

public class AlertDialogFragment extends BaseDialogFragment {

    /**
     * A string resource id, where 0 means no title is set.
     */
    private int title;
    private CharSequence message;
    private int cancelButton, okButton;
    private DialogInterface.OnClickListener okClickListener;

    public static AlertDialogFragment newInstance(String message) {
        return newInstanceWithButtons(0, message, 0, 0);
    }

    public static AlertDialogFragment newInstanceWithTitle(int title, String message) {
        return newInstanceWithButtons(title, message, 0, 0);
    }

    public static AlertDialogFragment newInstanceWithButtons(int title, CharSequence message, int cancelButton, int okButton) {
        AlertDialogFragment dialog = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putInt("title", title);
        args.putCharSequence("message", message);
        // A button id of 0 means the platform default, so newInstance("Hi") stores
        // android.R.string.cancel and android.R.string.ok.
        args.putInt("cancel", cancelButton == 0 ? android.R.string.cancel : cancelButton);
        args.putInt("ok", okButton == 0 ? android.R.string.ok : okButton);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments, all the ids stay 0 and the message stays null.
        if (args != null) {
            title = args.getInt("title");
            message = args.getCharSequence("message");
            cancelButton = args.getInt("cancel");
            okButton = args.getInt("ok");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setNegativeButton(cancelButton, okClickListener)
                .setPositiveButton(okButton, okClickListener);

        if (title != 0) {
            builder.setTitle(title);
        }

        return builder.create();
    }

    /**
     * The builder reads this field in onCreateDialog, so a listener set after that has no effect
     * on the dialog.
     */
    public void setOkClickListener(DialogInterface.OnClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }
}
