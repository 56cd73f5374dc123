/*
 * Makes a centred, transparent-themed dialog showing the loading_round layout; its text can be
 * replaced through a chainable setMessage.
 */
package com.Zalveren.ChatRoom.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;

public class LoadingDialog extends Dialog {
    /**
     * Not assigned by create(); setMessage writes to the dialog it is called on.
     */
    private static LoadingDialog instance;
    private Context context;
    
    /**
     * Any theme can be passed here, but create always uses DialogTransparent.
     */
    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    
    public static LoadingDialog create(Context context) {
        LoadingDialog dialog = new LoadingDialog(context, R.style.DialogTransparent);
        dialog.setContentView(R.layout.loading_round);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return dialog;
    }
    
    public LoadingDialog setMessage(String message) {
        TextView messageView = (TextView)this.findViewById(R.id.loading_message);
        // A layout without loading_message leaves the text unchanged.
        if (messageView != null) {
            messageView.setText(message);
        }

        
        // Returning this lets calls chain, as in create(context).setMessage(text).show().
        return this;
    }
}
