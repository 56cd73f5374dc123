/*
 * Inserts a "@nickname," mention at the cursor and moves the cursor past it; the other three
 * public methods all just call insertUser.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.tg.live.entity.RoomUser;

/** A text input into which a user is mentioned as "@nickname," at the cursor. */
public class AtEditText extends AppCompatEditText {

    public AtEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void insertUser(RoomUser user) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        String mention = "@" + user.getNickname() + ",";
        // getSelectionStart is -1 when there is no cursor, so this falls back to the start; e.g.
        // "hi" with the cursor at 2 and nickname Ann becomes "hi@Ann," with the cursor at 7.
        int start = Math.max(getSelectionStart(), 0);
        text.insert(start, mention);
        setSelection(start + mention.length());
    }

    public void insertAtUser(RoomUser user) {
        insertUser(user);
    }

    public void addAtUser(RoomUser user) {
        insertUser(user);
    }

    public void setAtUser(RoomUser user) {
        insertUser(user);
    }
}
