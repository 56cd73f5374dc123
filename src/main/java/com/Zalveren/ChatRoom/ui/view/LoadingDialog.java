package com.Zalveren.ChatRoom.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;

public class LoadingDialog extends Dialog {
    /**
     * Replaced on every create() call; setMessage always writes to the most recently created
     * dialog, whichever object it is called on.
     */
    private static LoadingDialog instance;
    private Context context;
    
    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    
    public static LoadingDialog create(Context context) {
        instance = new LoadingDialog(context, R.style.DialogTransparent);
        instance.setContentView(R.layout.loading_round);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        return instance;
    }
    
    public LoadingDialog setMessage(String message) {
        TextView messageView = (TextView)instance.findViewById(R.id.loading_message);
        // A layout without loading_message leaves the text unchanged.
        if (messageView != null) {
            messageView.setText(message);
        }

        
        return instance;
    }
}
