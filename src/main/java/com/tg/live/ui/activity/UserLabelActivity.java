/*
 * Puts the dialog_edit_text layout on a full screen. Tapping tv_ok wraps the field's text, empty
 * or not, in an EventEditSign, posts it on the default EventBus and closes.
 */
package com.tg.live.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.event.EventEditSign;

import org.greenrobot.eventbus.EventBus;

/** Edits the user's signature: confirming hands the text to the profile screen (EventEditSign), which saves it. */
public class UserLabelActivity extends BaseActivity {

    @Override
    public String initTitle() {
        return getString(R.string.edit_sign);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_text);
        EditText signInput = findViewById(R.id.et_text);
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            EventEditSign event = new EventEditSign();
            event.setSign(signInput.getText().toString());
            // A plain post reaches only subscribers registered at this moment; the text is not
            // kept anywhere else.
            EventBus.getDefault().post(event);
            finish();
        });
    }
}
