package com.Zalveren.ChatRoom.ui.view;

import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/** The input connection of a ClickEditText: hands every call on to the EditText's own connection. */
class ClickEditInputConnection extends InputConnectionWrapper {
    ClickEditInputConnection(ClickEditText editText, InputConnection target, boolean mutable) {
        super(target, mutable);
    }
}
