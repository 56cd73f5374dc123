package com.tg.live.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;

/** A small centred "loading" dialog with a message, as the older app's LoadingDialog. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static LoadingDialog create(Context context) {
        LoadingDialog dialog = new LoadingDialog(context, R.style.DialogTransparent);
        dialog.setContentView(R.layout.loading_round);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return dialog;
    }

    public LoadingDialog setMessage(String message) {
        TextView messageView = findViewById(R.id.loading_message);
        messageView.setText(message);
        return this;
    }

    public void setLoadingText(String text) {
        setMessage(text);
    }
}
