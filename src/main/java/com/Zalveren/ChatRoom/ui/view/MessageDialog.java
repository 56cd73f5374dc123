/*
 * AlertDialog that shows a single text in the message_dialog layout. The text is fixed at
 * construction: either the login_data_collecting_message string resource or the given String. It
 * is copied into messageView when onCreate builds the content, which happens when the dialog is
 * first created.
 */
package com.Zalveren.ChatRoom.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;

public class MessageDialog extends AlertDialog {
    private TextView messageView;
    private String message = null;
    
    public MessageDialog(Context context) {
        super(context);
        this.message = getContext().getResources().getString(R.string.login_data_collecting_message);
    }
    
    public MessageDialog(Context context, String message) {
        super(context);
        this.message = message;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_dialog);
        messageView = (TextView)findViewById(R.id.messageView);
        messageView.setText(message);
    }
    
}
