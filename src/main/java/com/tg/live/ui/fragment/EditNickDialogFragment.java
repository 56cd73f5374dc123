/*
 * Opens with the current nickname in the text field. OK trims the text and ignores it if nothing
 * is left; otherwise it posts an EventEditNick carrying the new name and closes. Saving the name
 * is left to whoever receives the event.
 */
package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.entity.event.EventEditNick;

import org.greenrobot.eventbus.EventBus;

/** Edits the nickname: confirming a non-empty name hands it to the profile screen (EventEditNick). */
public class EditNickDialogFragment extends BaseDialogFragment {
    private EditText nickInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_text, container, false);
        nickInput = view.findViewById(R.id.et_text);
        // Prefilled from AppHolder's user info, so confirming without changes posts the current
        // name again.
        nickInput.setText(AppHolder.getInstance().getUserInfo().getNick());
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> confirm());
        return view;
    }

    private void confirm() {
        // Trimmed first, so a name of only spaces counts as empty and the dialog stays open.
        String nick = nickInput.getText().toString().trim();
        if (nick.isEmpty()) return;
        EventEditNick event = new EventEditNick();
        event.setName(nick);
        EventBus.getDefault().post(event);
        dismiss();
    }

    public void showDialog(FragmentManager fragmentManager, String tag) {
        show(fragmentManager, tag);
    }
}
