/*
 * Asks for a password in an alert dialog and reports the result by posting an EventPassword to the
 * EventBus. OK posts the typed text with cancel set to false, and Cancel posts with cancel set to
 * true. Back presses and outside touches are disabled, so only the two buttons close the dialog.
 */
package com.tg.live.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.event.EventPassword;
import com.tg.live.util.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;

public class PasswordDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.view_edit_view, null);
        EditText editText = rootView.findViewById(R.id.edit_view);
        editText.setHint(R.string.hint_password);
        // One event object per dialog, shared by both button handlers; each posts it after setting
        // its fields.
        EventPassword password = new EventPassword();
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setView(rootView).setPositiveButton(R.string.ok, (dialog, which) -> confirmPassword(editText, password, dialog, which))
                .setNegativeButton(R.string.cancel, (dialog, which) -> cancelPassword(password, dialog, which))
                .setCancelable(false).create();
        alertDialog.setCanceledOnTouchOutside(false);
        // The dialog fragment must also be non-cancelable, because DialogFragment applies its own
        // cancelable flag to the dialog it shows.
        setCancelable(false);
        return alertDialog;
    }

    private static void confirmPassword(EditText editText, EventPassword password, DialogInterface dialog, int which) {
        // The keyboard is hidden before the post; empty input is still posted, as an empty string.
        KeyboardUtils.hideKeyboard(editText);
        password.setPassword(editText.getText().toString());
        password.setCancel(false);
        EventBus.getDefault().post(password);
    }

    private static void cancelPassword(EventPassword password, DialogInterface dialog, int which) {
        password.setCancel(true);
        EventBus.getDefault().post(password);
    }
}
