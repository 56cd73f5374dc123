/*
 * Non-cancellable dialog that reads an address typed by the user. If the address passes a prefix
 * check, it is posted on EventBus as EventChangeTransIP together with super_anchor_id.
 */
package com.tg.live.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.event.EventChangeTransIP;
import com.tg.live.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class EditIPDialogFragment extends DialogFragment {
    int superAnchorId;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.view_edit_ip_view, null);

        final EditText editText = (EditText) view.findViewById(R.id.edit_view);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt gives 0 when the key is absent.
            superAnchorId = arguments.getInt("super_anchor_id");
        }

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.ok, (dialog1, which) -> {
                    if (getActivity() == null) return;
                    String ipStr = editText.getText().toString().trim();
                    if (ipStr.length() < 3 || ipStr.substring(0, 3).contains("192") || ipStr.substring(0, 3).contains("127")) {
                        ToastUtil.show(R.string.ip_illegal);
                        return;
                    }
                    EventBus.getDefault().post(new EventChangeTransIP(superAnchorId, ipStr));
                    ToastUtil.show("Yes");
                })
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(false)
                .create();
        // Back presses and outside touches are both ignored, so only the two buttons close the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        return dialog;
    }
}
