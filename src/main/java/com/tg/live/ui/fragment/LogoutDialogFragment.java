/*
 * Asks the user to confirm logging out in a dialog that only its buttons can close. Confirming
 * logs out through LoginVerifyManager, posts an EventLogout carrying the user index read just
 * before, then calls the optional LogoutCallback; cancelling only closes the dialog.
 */
package com.tg.live.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.entity.event.EventLogout;
import com.tg.live.manager.LoginVerifyManager;

import org.greenrobot.eventbus.EventBus;

public class LogoutDialogFragment extends DialogFragment {
    private LogoutCallback logoutCallback;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.logout_tip)
                .setPositiveButton(R.string.ok, this::onLogoutConfirmed)
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(false)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        // The fragment's own cancelable flag is cleared too, because DialogFragment applies that
        // flag to its dialog and would otherwise override the builder setting.
        setCancelable(false);
        return dialog;
    }

    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        // Read before loginOut so the event names the user who was signed in when OK was pressed.
        int userIdx = AppHolder.getInstance().getUserIdx();
        LoginVerifyManager.getInstance().loginOut(getContext());
        EventBus.getDefault().post(new EventLogout(userIdx));
        if (logoutCallback != null) {
            logoutCallback.onLogout();
        }
    }

    public void setLogoutCallback(LogoutCallback logoutCallback) {
        this.logoutCallback = logoutCallback;
    }

    public interface LogoutCallback {
        void onLogout();
    }
}
