/*
 * Edits the stored sticker text. After inflation it binds the EditText and fills it from the
 * per-user SpUtil value, or from the default string, with the cursor at the end. The IME Done
 * action saves the text; saveSticker rejects empty text with a toast, and otherwise stores it and,
 * when asked, posts a StickerEvent on the EventBus.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.entity.StickerEvent;
import com.tg.live.util.SpUtil;
import com.tg.live.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class StickerEditConstrainLayout extends ConstraintLayout {
    private EditText editText;

    public StickerEditConstrainLayout(Context context) {
        this(context, null);
    }

    public StickerEditConstrainLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerEditConstrainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    public void loadText() {
        String stickerText = SpUtil.getString(AppHolder.getInstance().getUserIdx() + "sticker_text",
                getContext().getString(R.string.sticker_default_text));
        editText.setText(stickerText);
        // Puts the cursor after the last character.
        editText.setSelection(editText.getText().length());
    }

    private void bindViews() {
        editText = findViewById(R.id.et_text);
        loadText();
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_DONE){
                saveSticker(true);
            }
            // Returning false leaves the editor's default handling of the action in place.
            return false;
        });
    }

    public void saveSticker(boolean post) {
        // Before inflation there is no EditText, so nothing is saved.
        if (editText == null)
            return;
        // Only zero length counts as empty, so text made only of spaces is stored.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            ToastUtils.showText(getContext().getString(R.string.sticker_input_hint));
        } else {
            SpUtil.putString(AppHolder.getInstance().getUserIdx() + "sticker_text", editText.getText().toString());
            if (post)
                EventBus.getDefault().post(new StickerEvent(-1, 2));
        }
    }
}
