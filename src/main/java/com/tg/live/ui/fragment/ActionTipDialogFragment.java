/*
 * A non-cancellable confirmation dialog for a room action chosen by an integer code in its
 * arguments. onCreate reads the code, the user name and the index, then picks the title and
 * message text. onCreateDialog shows them with OK and Cancel buttons. OK posts an EventAction
 * carrying the code and the index on EventBus.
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
import com.tg.live.entity.event.EventAction;

import org.greenrobot.eventbus.EventBus;

public class ActionTipDialogFragment extends DialogFragment {
    /**
     * actionType selects the text in onCreate and is echoed back in the posted event; idx is
     * passed through unchanged.
     */
    private int actionType, idx;
    private String user, content, title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            actionType = bundle.getInt("action");
            user = bundle.getString("user");
            idx = bundle.getInt("idx");
        }

        // Codes 1 to 6 each pick a message, and only 4 and 6 also set a title. Any other code,
        // including 0 when there are no arguments, leaves both null, so the dialog has neither
        // title nor message.
        if (actionType == 1) {
            content = getString(R.string.kick_out_confirm);
        } else if (actionType == 2) {
            content = getString(R.string.invite_live_confirm, user);
        } else if (actionType == 3) {
            content = getString(R.string.invite_to_be_admin_confirm, user);
        } else if (actionType == 4) {
            title = getString(R.string.forbidden_talk_confirm);
            content = getString(R.string.forbidden_talk_content);
        } else if (actionType == 5) {
            content = getString(R.string.set_main_mic_confirm, user);
        } else if (actionType == 6) {
            title = getString(R.string.off_live_confirm);
            content = getString(R.string.off_live_content);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(R.string.ok, (dialog, which) -> onConfirm(dialog, which))
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(false)
                .create();
        // Both the dialog and the fragment are made non-cancellable, so back presses and outside
        // touches do nothing and only the buttons close it.
        alertDialog.setCanceledOnTouchOutside(false);
        setCancelable(false);

        return alertDialog;
    }

    /**
     * Cancel has no listener, so only OK produces an event.
     */
    private void onConfirm(DialogInterface dialogInterface, int which) {
        EventAction eventAction = new EventAction();
        eventAction.setAction(actionType);
        eventAction.setIdx(idx);
        EventBus.getDefault().post(eventAction);
    }
}
