package com.tg.live.ui.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.event.EventChangeTransIP;
import com.tg.live.manager.BarrageManager;

import org.greenrobot.eventbus.EventBus;

/**
 * The super manager's transfer IP for the watched anchor's stream, as EditIPDialogFragment takes
 * it: the room asks the server to change the anchor's CDN (EventChangeTransIP).
 */
public class InputIpDialog extends AlertDialog {

    public InputIpDialog(Activity activity) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.view_edit_ip_view, null);
        EditText editText = view.findViewById(R.id.edit_view);
        setView(view);
        setButton(BUTTON_POSITIVE, activity.getString(R.string.ok), (dialog, which) ->
                EventBus.getDefault().post(new EventChangeTransIP(BarrageManager.getInstance().getAnchorIdx(), editText.getText().toString().trim())));
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.cancel), (dialog, which) -> dismiss());
    }
}
